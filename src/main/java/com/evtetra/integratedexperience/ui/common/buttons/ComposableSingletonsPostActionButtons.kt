/*
 * Holds three preset composables, one each for ShareButton, LikeButton and CommentButton. Each
 * gets a no-op click handler, so it draws but ignores taps.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable

/**
 * Cached composable content built around the post action buttons.
 */
internal object `ComposableSingletons$PostActionButtonsKt` {
    internal val `lambda$559791097`: @Composable () -> Unit = {
        ShareButton({ })
    }

    /**
     * The values 2 and false are passed by position, and the animation is switched off.
     */
    internal val `lambda$752001707`: @Composable () -> Unit = {
        LikeButton({ }, 2, false, showAnimation = false)
    }

    internal val `lambda$1113149881`: @Composable () -> Unit = {
        CommentButton({ }, 2)
    }
}
