/*
 * Shows a post's like, comment and share buttons in one row, spaced to both edges and centered
 * vertically. It keeps no state. The caller supplies the counts, the liked flag and the click
 * callbacks, and must pass new values to change what is shown.
 */
package com.evtetra.integratedexperience.post.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.evtetra.integratedexperience.ui.common.buttons.CommentButton
import com.evtetra.integratedexperience.ui.common.buttons.LikeButton
import com.evtetra.integratedexperience.ui.common.buttons.ShareButton

@Composable
fun PostActionBar(
    commentCount: Int,
    likeCount: Int,
    isLiked: Boolean,
    onLikeButtonClick: () -> Unit,
    onCommentButtonClick: () -> Unit,
    onShareButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    // The test tag lets UI tests find the whole action row.
    Row(
        modifier = modifier
            .testTag("postActions"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the like button is given `enabled`; the comment and share buttons do not receive
        // it.
        LikeButton(
            onClick = onLikeButtonClick,
            likeCount = likeCount,
            isLiked = isLiked,
            enabled = enabled,
        )
        CommentButton(
            onClick = onCommentButtonClick,
            count = commentCount,
        )
        ShareButton(
            onClick = onShareButtonClick,
        )
    }
}
