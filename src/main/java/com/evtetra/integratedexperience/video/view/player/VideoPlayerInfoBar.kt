/*
 * Draws the top bar of a video player: a back button, the user's header with a subtitle supplied
 * by the caller, and optional trailing content pushed to the far end. A tap on the header sends
 * only the user's id upward, so the caller decides where to navigate. A preview renders the bar
 * with sample stream data.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.ui.common.buttons.RoundBackButton
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.blackOpacity25
import com.evtetra.integratedexperience.ui.user.UserHeader

@Composable
fun VideoPlayerInfoBar(
    modifier: Modifier = Modifier,
    user: User,
    onNavigateUpClick: () -> Unit,
    onUserClick: (String) -> Unit,
    subtitleContent: @Composable RowScope.() -> Unit,
    trailingContent: @Composable RowScope.() -> Unit = { },
) {
    // Both backgrounds are applied before padding, so the gradient covers the padded area too. The
    // gradient runs from blackOpacity25 at the top to transparent at the bottom, behind the white
    // header text.
    Row(
        modifier = modifier
            .background(Color.Transparent)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(blackOpacity25, Color.Transparent)
                )
            )
            .padding(Spacing.small)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundBackButton(onClick = onNavigateUpClick)
        Spacer(modifier = Modifier.width(Spacing.xsmall))
        // The header's click lambda takes no argument, so it is wrapped here to pass user.userId
        // to onUserClick.
        UserHeader(
            user = user,
            onUserClick = { onUserClick(user.userId) },
            textColor = Color.White,
            subtitleContent = subtitleContent
        )
        // The weighted spacer takes all the width left over, which pushes trailingContent to the
        // end edge. With the default empty trailingContent, the spacer just fills the rest of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        // The lambda is called with the Row's scope as its receiver, so the caller's content can
        // use RowScope modifiers such as weight or align.
        trailingContent(this)

    }
}

@Preview
@Composable
fun LiveStreamInfoBarPreview() {
    IntegratedExperienceTheme {
        // Uses the presenter of the first preview stream. first() throws if previewStreams is
        // empty.
        VideoPlayerInfoBar(user = previewStreams.first().presenter,
            onNavigateUpClick = {},
            onUserClick = {},
            subtitleContent = {
                Text(
                    text = "stuff",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            })
    }
}
