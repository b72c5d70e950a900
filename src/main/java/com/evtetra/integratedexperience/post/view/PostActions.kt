/*
 * Shows a post's like, comment and share buttons in one row, in that order. It keeps no state: the
 * counts and the liked flag come from the caller, and each click goes straight to the matching
 * callback.
 */
package com.evtetra.integratedexperience.post.view

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.evtetra.integratedexperience.ui.common.buttons.CommentButton
import com.evtetra.integratedexperience.ui.common.buttons.LikeButton
import com.evtetra.integratedexperience.ui.common.buttons.ShareButton

@Composable
internal fun PostActions(
    commentCount: Int,
    likeCount: Int,
    viewerLiked: Boolean,
    onLikeButtonClick: () -> Unit,
    onCommentButtonClick: () -> Unit,
    onShareButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // testTag is chained onto the caller's modifier, so tests can find the row by that tag.
    Row(
        modifier = modifier
            .testTag("postActions")
    ) {
        LikeButton(
            onClick = onLikeButtonClick,
            likeCount = likeCount,
            isLiked = viewerLiked
        )
        CommentButton(
            onClick = onCommentButtonClick,
            count = commentCount
        )
        ShareButton(
            onClick = onShareButtonClick
        )
    }
}
