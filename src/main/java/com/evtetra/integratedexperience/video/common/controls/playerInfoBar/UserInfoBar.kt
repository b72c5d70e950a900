/*
 * Shows a user's pill on a rounded, translucent black background inside a lightly padded row. It
 * reports taps to the caller as the user's id rather than the whole User.
 */
package com.evtetra.integratedexperience.video.common.controls.playerInfoBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.evtetra.integratedexperience.core.models.post.previewPosts
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.blackOpacity75
import com.evtetra.integratedexperience.ui.user.UserInfoPill

@Composable
fun UserInfoBar(
    modifier: Modifier = Modifier,
    user: User,
    onClick: (userId: String) -> Unit,
    onFollowClick: () -> Unit
) {
    // The row and the pill inside it both pad by Spacing.xxsmall, and spacedBy puts that same gap
    // between any children.
    Row(
        modifier = modifier.padding(Spacing.xxsmall),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xxsmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background is applied before padding, so the extraLarge shape fills behind the inner
        // inset; white content color keeps it readable on the dark fill.
        UserInfoPill(
            user = user,
            modifier = Modifier
                .background(
                    color = blackOpacity75,
                    shape = MaterialTheme.shapes.extraLarge
                )
                .padding(Spacing.xxsmall),
            onClick = {
                onClick(user.userId)
            },
            color = Color.White
        )
    }
}

@Preview
@Composable
fun UserInfoBarPreview() {
    // first() throws on an empty list, so this preview needs previewPosts to hold at least one
    // post.
    val author = previewPosts.first().author

    UserInfoBar(
        user = author,
        onClick = {},
        onFollowClick = {},
    )
}
