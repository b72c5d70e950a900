/*
 * Draws shimmering grey placeholders shaped like a post card. Both public skeletons pass an empty
 * slot to one private overload. That overload puts a header placeholder, the slot and an
 * action-bar placeholder inside a card. So both public skeletons currently render the same card.
 * The preview functions wrap each variant in the app theme.
 */
package com.evtetra.integratedexperience.post.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.valentinilk.shimmer.shimmer

@Composable
@Preview(showBackground = true)
fun NextGenPostCardSkeletonPreview() {
    IntegratedExperienceTheme {
        NextGenPostCardSkeleton()
    }
}

@Composable
fun NextGenPostCardSkeleton(
    modifier: Modifier = Modifier,
) {
    // The middle slot is empty here too, so this renders exactly what `PostCardSkeleton` does.
    PostCardSkeleton(
        modifier = modifier,
    ) {}
}

@Composable
@Preview(showBackground = true)
fun PostCardSkeletonPreview() {
    IntegratedExperienceTheme {
        PostCardSkeleton()
    }
}

@Composable
fun PostCardSkeleton(
    modifier: Modifier = Modifier,
) {
    // The empty trailing lambda selects the private overload. Without it, this function would call
    // itself endlessly.
    PostCardSkeleton(
        modifier = modifier,
    ) {}
}

@Composable
private fun PostCardSkeleton(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // `shimmer()` sits on the card's own modifier, after the caller's modifier and the vertical
    // padding, so the animation covers every placeholder inside.
    Card(
        modifier = modifier
            .padding(vertical = Spacing.xsmall)
            .shimmer(),
        shape = MaterialTheme.shapes.small,
        elevation = CardDefaults.cardElevation(defaultElevation = Spacing.xxxsmall),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
        ) {
            PostHeaderSkeleton()
            // Slot content goes between the header and the actions, spaced by `Spacing.small` like
            // the other children.
            content()
            PostActionsSkeleton()
        }
    }
}

@Composable
private fun PostHeaderSkeleton() {
    Row(
        modifier = Modifier
            .padding(horizontal = Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round placeholder for the profile picture.
        Spacer(
            modifier = Modifier
                .background(Color.LightGray, CircleShape)
                .size(Size.ProfilePicture.medium),
        )

        // The column's height equals the avatar size, so the two bars center vertically against
        // the round placeholder.
        Column(
            modifier = Modifier
                .height(Size.ProfilePicture.medium),
            verticalArrangement = Arrangement.spacedBy(Spacing.xxsmall, Alignment.CenterVertically),
        ) {
            Spacer(
                modifier = Modifier
                    .background(Color.LightGray)
                    .size(Spacing.enormous, Spacing.medium),
            )
            // Padding comes after `background`, so the end padding does not shrink the grey area,
            // and the bar still fills the width.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.LightGray)
                    .height(Spacing.small)
                    .padding(end = Spacing.enormous),
            )
        }
    }
}

@Composable
private fun PostActionsSkeleton() {
    Spacer(
        modifier = Modifier
            .background(Color.LightGray)
            .fillMaxWidth()
            .height(Spacing.xlarge),
    )
}
