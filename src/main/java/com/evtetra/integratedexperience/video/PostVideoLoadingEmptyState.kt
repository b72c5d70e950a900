/*
 * Draws an overlay for a post video that is not ready to play. It has a full-size box dimmed with
 * blackOpacity50 and a back button pinned to the top-left corner. The centre shows a spinner while
 * loading or a failure message on error. The back button is always present, so the user can leave
 * even when the centre is empty.
 */
package com.evtetra.integratedexperience.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.post.view.postDetails.PostDetailsUiState
import com.evtetra.integratedexperience.ui.common.buttons.RoundBackButton
import com.evtetra.integratedexperience.ui.theme.blackOpacity50

@Composable
fun PostVideoLoadingEmptyState(
    onNavigateUp: () -> Unit,
    postDetailsUiState: PostDetailsUiState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackOpacity50)
    ) {
        Row(modifier = Modifier.align(Alignment.TopStart)) {
            // Tapping the button calls onNavigateUp directly, with no check of loading or error
            // state.
            RoundBackButton(onClick = onNavigateUp)
        }
        // isLoading is checked first, so a state that is both loading and in error shows only the
        // spinner. If neither flag is set, nothing is drawn in the centre.
        if (postDetailsUiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
            )
        } else if (postDetailsUiState.hasError) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.video_playback_failed),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
