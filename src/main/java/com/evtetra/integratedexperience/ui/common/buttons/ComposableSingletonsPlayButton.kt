package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable

/**
 * Cached composable content built around [PlayButton].
 */
internal object `ComposableSingletons$PlayButtonKt` {
    /**
     * Play button with a no-op click handler, so tapping it does nothing.
     */
    internal val `lambda$-1266687851`: @Composable () -> Unit = {
        PlayButton({})
    }
}
