/*
 * Stacks the player's overlay controls in a centered vertical column with Spacing.xsmall gaps: the
 * mute toggle on top, an optional like button, then share. State and callbacks pass straight
 * through to the button composables, so the column keeps no state of its own. The previews render
 * it inside the theme, both without a like handler and with one.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing

/**
 * viewerLiked has no effect when onLikeButtonClick is null, because the like button is not
 * composed then. The column then holds only two buttons.
 */
@Composable
fun VideoButtonColumn(
    isMuted: Boolean,
    onToggleAudio: (Boolean) -> Unit,
    viewerLiked: Boolean,
    onLikeButtonClick: (() -> Unit)?,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ToggleAudioButton(
            isMuted = isMuted,
            onClick = onToggleAudio,
        )
        // The like button is only shown when a like handler is provided
        onLikeButtonClick?.let {
            // The non-null handler is passed through as-is, so a tap calls the caller's lambda
            // directly.
            VideoLikeButton(
                viewerLiked = viewerLiked,
                onClick = it,
            )
        }
        VideoShareButton(
            onClick = onShareClick,
        )
    }
}

/**
 * This preview and the next one both pass a muted state and a null like handler, so each renders
 * only the muted speaker and the share button.
 */
@Preview
@Composable
fun PostVideoButtonColumnPreview() {
    IntegratedExperienceTheme {
        VideoButtonColumn(
            isMuted = true,
            onToggleAudio = {},
            viewerLiked = false,
            onLikeButtonClick = null,
            onShareClick = {},
        )
    }
}

@Preview
@Composable
fun LiveVideoButtonColumnPreview() {
    IntegratedExperienceTheme {
        VideoButtonColumn(
            isMuted = true,
            onToggleAudio = {},
            viewerLiked = false,
            onLikeButtonClick = null,
            onShareClick = {},
        )
    }
}

/**
 * This is the one preview with a like handler. It shows the unmuted speaker and a liked, tinted
 * heart between mute and share.
 */
@Preview
@Composable
fun LiveVideoButtonColumnWithLikesPreview() {
    IntegratedExperienceTheme {
        VideoButtonColumn(
            isMuted = false,
            onToggleAudio = {},
            viewerLiked = true,
            onLikeButtonClick = {},
            onShareClick = {},
        )
    }
}
