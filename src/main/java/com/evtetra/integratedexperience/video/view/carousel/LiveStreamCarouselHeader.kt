package com.evtetra.integratedexperience.video.view.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer

/**
 * Placeholder item; the index is ignored, so every slot shows the same shimmering skeleton card.
 */
internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
    Box(
        modifier = Modifier.shimmer(),
        contentAlignment = Alignment.Center
    ) {
        LiveStreamCardSkeleton()
    }
}
