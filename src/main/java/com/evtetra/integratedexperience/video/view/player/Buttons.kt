/*
 * Stateless composables for the video player's round overlay controls: picture-in-picture, mute
 * toggle, like and share. Each button gets its state as parameters and reports taps through
 * callbacks. The caller therefore owns the muted and liked state and must pass updated values back
 * before an icon changes.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.R as CoreR
import com.evtetra.integratedexperience.ui.common.buttons.RoundButton
import com.evtetra.integratedexperience.ui.common.buttons.RoundIconButton
import com.evtetra.integratedexperience.ui.theme.R
import com.evtetra.integratedexperience.ui.theme.sunriseDark

@Composable
fun PiPButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RoundButton(
        clickAction = onClick,
        modifier = modifier.size(36.dp),
    ) {
        // The icon is always tinted white, and its accessibility label describes minimizing the
        // player.
        Icon(
            painter = painterResource(id = R.drawable.image_in_image),
            contentDescription = stringResource(id = CoreR.string.minimize_player),
            tint = Color.White,
        )
    }
}

@Composable
fun ToggleAudioButton(
    isMuted: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The callback gets the requested new state, not the current one. With isMuted true, a tap
    // calls onClick(false), and the speaker icon changes only after the caller recomposes with
    // isMuted false.
    RoundIconButton(
        modifier = modifier,
        drawableId = if (isMuted) R.drawable.speaker_mute else R.drawable.speaker,
        contentDescription = stringResource(CoreR.string.toggle_sound),
        clickAction = { onClick(!isMuted) },
    )
}

@Composable
fun VideoLikeButton(
    viewerLiked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The liked flag switches icon, label and tint together. Liked shows the filled favorite icon,
    // the liked label and the sunriseDark tint. Not liked shows the outline icon, the like label
    // and Color.Unspecified as the tint.
    RoundIconButton(
        modifier = modifier,
        drawableId = if (viewerLiked) R.drawable.favorite else R.drawable.favorite_border,
        contentDescription = stringResource(if (viewerLiked) CoreR.string.liked else CoreR.string.like),
        clickAction = onClick,
        tint = if (viewerLiked) sunriseDark else Color.Unspecified,
    )
}

@Composable
fun VideoShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Share has no state of its own, so the tap is forwarded unchanged.
    RoundIconButton(
        modifier = modifier,
        drawableId = R.drawable.share,
        contentDescription = stringResource(CoreR.string.share),
        clickAction = onClick,
    )
}
