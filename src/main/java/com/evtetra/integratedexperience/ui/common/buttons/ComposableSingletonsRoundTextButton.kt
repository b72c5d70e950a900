/*
 * Renders a RoundTextButton with the literal text Hello and an empty onClick, so tapping it does
 * nothing.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable

/**
 * Cached composable content built around [RoundTextButton].
 */
internal object `ComposableSingletons$RoundTextButtonKt` {
    internal val `lambda$-77829581`: @Composable () -> Unit = {
        RoundTextButton("Hello", onClick = {})
    }
}
