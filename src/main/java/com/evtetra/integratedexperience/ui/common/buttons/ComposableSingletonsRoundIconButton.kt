/*
 * Builds a RoundIconButton from the theme module's speaker drawable, with null as the second
 * argument and a click action that does nothing.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.ui.theme.R

/**
 * Cached composable content built around [RoundIconButton].
 */
internal object `ComposableSingletons$RoundIconButtonKt` {
    internal val `lambda$-236408141`: @Composable () -> Unit = {
        RoundIconButton(R.drawable.speaker, null, clickAction = {})
    }
}
