/*
 * Draws the like, comment and share actions under a post. Each public button picks an icon and a
 * content description and hands them, with a count or null, to the private PostActionButton. That
 * button lays out the icon and, when a count is given, its number beside it inside a text button.
 * The like button also switches between a filled and an outlined heart and animates the heart's
 * scale.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R as CoreR
import com.evtetra.integratedexperience.ui.theme.R
import com.evtetra.integratedexperience.ui.theme.Spacing

/** The heart with the post's like count; with showAnimation the heart swells while liked. */
@Composable
fun LikeButton(
    onClick: () -> Unit,
    likeCount: Int,
    isLiked: Boolean,
    enabled: Boolean = true,
    showAnimation: Boolean = true,
) {
    // The target is 1.2 only when liked with the animation on, else 1, so unliking eases the heart
    // back down rather than snapping it.
    val scale by animateFloatAsState(if (isLiked && showAnimation) 1.2f else 1f, label = "like")
    // Only the like button passes enabled; the comment and share buttons keep the default of true.
    PostActionButton(onClick, count = likeCount, enabled = enabled) {
        Icon(
            painter = painterResource(if (isLiked) R.drawable.favorite else R.drawable.favorite_border),
            contentDescription = stringResource(if (isLiked) CoreR.string.liked else CoreR.string.like),
            modifier = Modifier.scale(scale),
        )
    }
}

@Composable
fun CommentButton(onClick: () -> Unit, count: Int) {
    PostActionButton(onClick, count = count) {
        Icon(painter = painterResource(R.drawable.add_comment), contentDescription = stringResource(CoreR.string.write_comment))
    }
}

@Composable
fun ShareButton(onClick: () -> Unit) {
    // A null count leaves the share button as an icon with no number.
    PostActionButton(onClick, count = null) {
        Icon(painter = painterResource(R.drawable.share), contentDescription = stringResource(CoreR.string.share))
    }
}

@Composable
private fun PostActionButton(onClick: () -> Unit, count: Int?, enabled: Boolean = true, icon: @Composable () -> Unit) {
    TextButton(onClick = onClick, enabled = enabled) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall), verticalAlignment = Alignment.CenterVertically) {
            icon()
            // A count of zero still shows "0"; only null hides the number.
            count?.let { Text(text = it.toString()) }
        }
    }
}
