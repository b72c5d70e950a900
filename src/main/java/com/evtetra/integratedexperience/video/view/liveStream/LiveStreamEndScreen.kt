/*
 * Shows the screen for a live stream that has finished by reusing the shared info screen layout
 * with an ended message in the middle, plus a dark-mode preview.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme

import java.time.OffsetDateTime

@Composable
fun LiveStreamEndScreen(
    modifier: Modifier = Modifier,
    liveStream: LiveStream,
    onAction: (UiAction) -> Unit,
) {
    // Passes everything through to LiveStreamInfoScreen; the last positional argument is an empty
    // lambda, so that slot gets no content on this screen.
    LiveStreamInfoScreen(
        modifier = modifier,
        liveStream = liveStream,
        onAction = onAction,
        middleText = { LiveStreamEndedScreenMsg() },
        { },
    )
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LiveStreamEndScreenPreview() {
    IntegratedExperienceTheme {
        LiveStreamEndScreen(
            liveStream = previewStreams.first(),
            onAction = {},
        )
    }
}
