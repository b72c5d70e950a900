/*
 * Draws a control overlay for a video player: a translucent black layer with an optional title at
 * the top, rewind, play/pause and forward buttons in the center, and a row with a progress bar and
 * a fullscreen button. The whole overlay fades in and out with isVisible, and the bottom row also
 * slides vertically during that same transition. Every user action is passed straight out through
 * a callback, so these composables hold no playback state of their own. They only read isPlaying,
 * playbackState, duration and buffering, and they hand the shared currentTime state down to the
 * progress bar unread.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.media3.common.Player
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.theme.blackOpacity50
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing

/**
 * Renders video player controls: Top, Center and Bottom.
 * - Top controls: title
 * - Center controls: rewind, play/pause and forward
 * - Bottom controls: progress bar and maximize button
 */
@Composable
internal fun PlayerControls(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isPlaying: Boolean,
    title: String,
    onRewindClick: () -> Unit,
    onForwardClick: () -> Unit,
    onPauseToggle: () -> Unit,
    totalDuration: Long,
    currentTime: MutableFloatState,
    bufferedPercentage: Int,
    playbackState: Int,
    onSeeking: (isSeeking: Boolean) -> Unit,
    onSeekChange: (timeMs: Float) -> Unit,
    onMaximizeClick: () -> Unit,
    bottomControlsModifier: Modifier = Modifier
) {
    // Keyed on isVisible, remember recomputes whenever the flag changes, so visible always equals
    // the latest isVisible, and AnimatedVisibility animates each time it flips.
    val visible = remember(isVisible) { isVisible }
    // The caller's modifier goes on the animated container, so sizing and placement of the whole
    // overlay are set from outside.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The semi-transparent background sits behind all three groups, and each group is placed
        // with its own align (or, for the bottom row, by bottomControlsModifier).
        Box(
            modifier = Modifier.background(blackOpacity50),
        ) {
            // For an empty title the top control is skipped entirely, so no padded blank text
            // takes up space.
            if (title.isNotEmpty()) {
                TopControl(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(),
                    title = title
                )
            }

            // fillMaxWidth gives the Row's SpaceEvenly arrangement the full width to spread the
            // three buttons across.
            CenterControls(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                isPlaying = isPlaying,
                onRewindClick = onRewindClick,
                onPauseToggle = onPauseToggle,
                onForwardClick = onForwardClick,
                playbackState = playbackState
            )

            // animateEnterExit adds a slide to the parent's fade, and the offset lambdas return
            // the row's own height, so it starts and ends exactly one row-height below its resting
            // place; no align is applied here, so its position in the Box depends on
            // bottomControlsModifier.
            BottomControls(
                modifier = bottomControlsModifier
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it })
                    ),
                totalDuration = totalDuration,
                currentTime = currentTime,
                bufferedPercentage = bufferedPercentage,
                onSeeking = onSeeking,
                onSeekChanged = onSeekChange,
                onMaximizeClick = onMaximizeClick,
            )
        }
    }
}

/**
 * Top control: displays the video title.
 */
@Composable
private fun TopControl(
    modifier: Modifier = Modifier,
    title: String
) {
    // Keyed on title, this always holds the current title.
    val videoTitle = remember(title) { title }
    Text(
        modifier = modifier.padding(Spacing.medium),
        text = videoTitle,
        color = Color.White,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Center Controls: contains the pause/play button, and the rewind/forward buttons.
 */
@Composable
private fun CenterControls(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    playbackState: Int,
    onRewindClick: () -> Unit,
    onPauseToggle: () -> Unit,
    onForwardClick: () -> Unit
) {
    // Top alignment lines the buttons up by their top edges, which matters because the play/pause
    // icon fills its button while the rewind and forward icons keep their default size.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Buttons are laid out left to right as rewind, play/pause, forward.
        RewindButton(onRewindClick = onRewindClick)
        PlaybackButton(
            isPlaying = isPlaying,
            onPauseToggle = onPauseToggle,
            playbackState = playbackState
        )
        ForwardButton(onForwardClick = onForwardClick)
    }
}

/**
 * Pause/play button. Displays an icon according to the playing, paused or replay state.
 */
@Composable
private fun PlaybackButton(
    onPauseToggle: () -> Unit,
    isPlaying: Boolean,
    playbackState: Int
) {
    // Keyed on playbackState, so it always mirrors the current value compared against
    // Player.STATE_ENDED below.
    val playerState = remember(playbackState) { playbackState }
    // The same onPauseToggle fires whichever icon is shown, so restarting after the replay icon is
    // left to the callback.
    IconButton(
        onClick = onPauseToggle,
        modifier = Modifier.size(Spacing.xxlarge),
        content = {
            Icon(
                modifier = Modifier
                    .fillMaxSize(),
                tint = Color.White,
                imageVector = when {
                    // For example, isPlaying=false with STATE_ENDED gives Replay, isPlaying=false
                    // with any other state gives PlayArrow, and isPlaying=true gives Pause
                    // whatever the state, because the first matching branch wins.
                    isPlaying -> Icons.Filled.Pause
                    // Replay is shown only while not playing and once playback has ended. Any other
                    // state that is not playing shows the play arrow.
                    !isPlaying && playerState == Player.STATE_ENDED -> Icons.Filled.Replay
                    else -> Icons.Filled.PlayArrow
                },
                contentDescription = stringResource(R.string.play_or_pause)
            )
        }
    )
}

/**
 * Rewind button.
 */
@Composable
private fun RewindButton(
    onRewindClick: () -> Unit
) {
    // The button only reports the click; the ten-second step shown by the icon is applied by
    // whoever handles onRewindClick.
    IconButton(
        onClick = onRewindClick,
        modifier = Modifier.size(Spacing.xxlarge),
        content = {
            Icon(
                tint = Color.White,
                imageVector = Icons.Filled.Replay10,
                contentDescription = stringResource(R.string.seek_back_10_seconds)
            )
        }
    )
}

/**
 * Forward button.
 */
@Composable
private fun ForwardButton(
    onForwardClick: () -> Unit
) {
    // As with rewind, the seek amount is decided by the onForwardClick handler, not here.
    IconButton(
        onClick = onForwardClick,
        modifier = Modifier.size(Spacing.xxlarge),
        content = {
            Icon(
                tint = Color.White,
                imageVector = Icons.Filled.Forward10,
                contentDescription = stringResource(R.string.seek_next_10_seconds)
            )
        }
    )
}

/**
 * Maximize button.
 */
@Composable
private fun MaximizeButton(onMaximizeClick: () -> Unit) {
    // Only the width is narrowed to Spacing.large; the height is left at IconButton's default.
    IconButton(
        onClick = onMaximizeClick,
        modifier = Modifier.width(Spacing.large),
        content = {
            Icon(
                tint = Color.White,
                imageVector = Icons.Filled.OpenInFull,
                contentDescription = stringResource(R.string.toggle_fullscreen)
            )
        },
    )
}

/**
 * Bottom controls: contains the video player progress bar and the maximize button.
 */
@Composable
private fun BottomControls(
    modifier: Modifier = Modifier,
    totalDuration: Long,
    currentTime: MutableFloatState,
    bufferedPercentage: Int,
    onSeeking: (isSeeking: Boolean) -> Unit,
    onSeekChanged: (timeMs: Float) -> Unit,
    onMaximizeClick: () -> Unit
) {
    // Both values are keyed on their own parameters, so they always match the latest inputs.
    // currentTime is passed through as a state, so only the progress bar reads its changes.
    val duration: Long = remember(totalDuration) { totalDuration }
    val buffered: Int = remember(bufferedPercentage) { bufferedPercentage }
    // The progress bar's weight takes all width left after the maximize button, so SpaceBetween
    // has no spare room to distribute.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) measures this bar after the fixed-size button, filling the rest of the row.
        VideoProgressBar(
            bufferPercentage = buffered,
            currentTime = currentTime,
            onSeeking = onSeeking,
            onSeekChanged = onSeekChanged,
            duration = duration,
            modifier = Modifier.weight(1f)
        )

        // Placed last, the fullscreen button sits at the right end of the row.
        MaximizeButton(onMaximizeClick)
    }
}

/**
 * Preview of the title text alone, inside the app theme so the typography matches.
 */
@Preview
@Composable
private fun TopControlsPreview() {
    IntegratedExperienceTheme {
        TopControl(title = "this is preview title")
    }
}

@Preview
@Composable
private fun CenterControlsPreview() {
    IntegratedExperienceTheme {
        // With isPlaying=true the Pause icon is shown whatever playbackState holds.
        CenterControls(
            isPlaying = true,
            playbackState = 1,
            onRewindClick = {},
            onPauseToggle = {},
            onForwardClick = {}
        )
    }
}

@Preview
@Composable
private fun BottomControlsPreview() {
    IntegratedExperienceTheme {
        // currentTime is created with remember so the preview keeps one state object across
        // recompositions, as a real caller would.
        BottomControls(
            totalDuration = 100000L,
            currentTime = remember { mutableFloatStateOf(40000f) },
            bufferedPercentage = 50,
            onSeeking = {},
            onSeekChanged = {},
            onMaximizeClick = {}
        )
    }
}
