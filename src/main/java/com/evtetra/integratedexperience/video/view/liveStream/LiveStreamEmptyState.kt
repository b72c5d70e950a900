/*
 * Draws the full-screen black placeholder shown while a live stream has no playable content. A
 * back button row sits at the top in every case, and the centre shows either a retryable
 * load-failure message or a white spinner, chosen only by hasError.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.common.ContentLoadFailed
import com.evtetra.integratedexperience.ui.common.buttons.RoundBackButton
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
fun LiveStreamEmptyState(
    onNavigateUpClick: () -> Unit,
    onRetry: () -> Unit,
    hasError: Boolean
) {
    // Box stacks its children, so the top row and the centred status view overlap rather than push
    // each other down.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Row(
            modifier = Modifier
                .padding(Spacing.small)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RoundBackButton(
                onClick = onNavigateUpClick,
            )
        }
        // When hasError is true, the failure text is shown and wired to onRetry; when false,
        // loading is treated as still in progress.
        if (hasError) {
            ContentLoadFailed(
                R.string.loading_livestream_failed,
                onRetry,
                Modifier.align(Alignment.Center),
                Color.White,
                Color.White
            )
        } else {
            // White on the black background, matching the colours passed to the failure message.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White
            )
        }
    }
}
