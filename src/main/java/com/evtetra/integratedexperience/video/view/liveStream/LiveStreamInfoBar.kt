/*
 * Renders the header bar for a live stream by filling the shared video player info bar with a live
 * badge, a viewer count and an optional picture-in-picture button. A themed sample rendering
 * follows. Navigation and user clicks pass straight through to VideoPlayerInfoBar, which owns the
 * layout.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.sunriseOrange
import com.evtetra.integratedexperience.ui.user.UserHeaderSubtitleSpacer
import com.evtetra.integratedexperience.ui.user.UserHeaderSubtitleText
import com.evtetra.integratedexperience.video.view.player.PiPButton
import com.evtetra.integratedexperience.video.view.player.VideoPlayerInfoBar

import kotlin.math.max


/**
 * The subtitle is built in a fixed order: dot, live label, separator, then viewer count, all white
 * in labelSmall. A viewerCount of 0 or below displays as 1, while 500 displays as 500. The PiP
 * callback and flag both have defaults, so callers without picture-in-picture can leave them out.
 */
@Composable
internal fun LiveStreamInfoBar(
    modifier: Modifier = Modifier,
    user: User,
    viewerCount: Int,
    onNavigateUpClick: () -> Unit,
    onUserClick: (String) -> Unit,
    onPictureInPictureClick: () -> Unit = {},
    shouldShowPiP: Boolean = false,
) {
    // The modifier, user and both click callbacks are forwarded unchanged; this function only
    // supplies the subtitle and trailing slots.
    VideoPlayerInfoBar(
        modifier = modifier,
        user = user,
        onNavigateUpClick = onNavigateUpClick,
        onUserClick = onUserClick,
        subtitleContent = {
            // Orange dot in front of the live badge
            Column(
                modifier = Modifier.size(8.dp).clip(CircleShape).background(sunriseOrange, CircleShape),
            ) {}
            UserHeaderSubtitleText(
                text = stringResource(R.string.badge_live),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall,
            )
            UserHeaderSubtitleSpacer(
                textColor = Color.White,
                typography = MaterialTheme.typography.labelSmall,
            )
            UserHeaderSubtitleText(
                text = stringResource(
                    R.string.people_watching,
                    max(viewerCount, 1), // always show at least one viewer
                ),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall,
            )
        },
        trailingContent = {
            if (shouldShowPiP) {
                // When shouldShowPiP is false, the trailing slot emits nothing, so
                // onPictureInPictureClick can never fire.
                PiPButton(onPictureInPictureClick)
            }
        },
    )
}

/**
 * Sample rendering inside the app theme with 500 viewers and the PiP button shown. The user has a
 * null id and only display fields filled.
 */
@Composable
fun LiveStreamInfoBarPreview() {
    IntegratedExperienceTheme {
        LiveStreamInfoBar(
            user = User(
                id = null,
                picture = "",
                username = "QVC",
                bio = "bio",
                brand = null,
                brandPage = null,
                displayName = "QVC",
                company = null,
                backgroundImage = null,
            ),
            viewerCount = 500,
            onNavigateUpClick = {},
            onUserClick = {},
            shouldShowPiP = true,
        )
    }
}
