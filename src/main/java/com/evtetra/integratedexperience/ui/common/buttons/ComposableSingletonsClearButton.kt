package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable

/**
 * Cached composable content built around [ClearButton].
 */
internal object `ComposableSingletons$ClearButtonKt` {
    /**
     * Clear button with a no-op click handler, so tapping it does nothing.
     */
    internal val `lambda$-649531917`: @Composable () -> Unit = {
        ClearButton({})
    }
}
