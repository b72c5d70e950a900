package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.d_2

import b2.h_2

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.sunriseOrange
import com.evtetra.integratedexperience.ui.user.UserHeaderSubtitleSpacer
import com.evtetra.integratedexperience.ui.user.UserHeaderSubtitleText
import com.evtetra.integratedexperience.video.view.player.PiPButton
import com.evtetra.integratedexperience.video.view.player.VideoPlayerInfoBar

import f0.g_2

import g1.e_2

import j1.f0_2

import kotlin.math.max

import o0.u0_2

import q2.i_2

/**
 * Live-stream info bar that reuses VideoPlayerInfoBar's layout and fills its badge with a live
 * marker and a viewer count. A viewer count of zero or less is shown as one.
 */
@Composable
internal fun LiveStreamInfoBar(
    modifier: d_2 = d_2.a_5,
    user: User,
    viewerCount: Int,
    onNavigateUpClick: () -> Unit,
    onUserClick: (String) -> Unit,
    onPictureInPictureClick: () -> Unit = {},
    shouldShowPiP: Boolean = false,
) {
    // The badge content is laid out in this order: dot, live label, separator, then the viewer
    // count. The separator is given the same colour and typography as the text beside it so they
    // match.
    VideoPlayerInfoBar(
        modifier = modifier,
        user = user,
        onNavigateUpClick = onNavigateUpClick,
        onUserClick = onUserClick,
        contentInBadge = {
            // Orange dot in front of the live badge
            Column(
                modifier = c_2.c(
                    e_2.a(s_2.n(d_2.a_5, i_2.n(8)), g_2.f()),
                    sunriseOrange,
                    g_2.f(),
                ),
            ) {}
            UserHeaderSubtitleText(
                text = h_2.a(R.string.badge_live),
                color = f0_2.b.h(),
                style = u0_2.typography.k(),
            )
            UserHeaderSubtitleSpacer(
                textColor = f0_2.b.h(),
                typography = u0_2.typography.k(),
            )
            UserHeaderSubtitleText(
                text = h_2.b(
                    R.string.people_watching,
                    max(viewerCount, 1), // always show at least one viewer
                ),
                color = f0_2.b.h(),
                style = u0_2.typography.k(),
            )
        },
        contentOverUser = {
            if (shouldShowPiP) {
                // Shown only when shouldShowPiP is true. onPictureInPictureClick defaults to a
                // no-op, so callers that turn the button on should also pass a handler.
                PiPButton(onPictureInPictureClick)
            }
        },
    )
}

/**
 * The sample uses 500 viewers and turns PiP on, so both the badge and the button render.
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
