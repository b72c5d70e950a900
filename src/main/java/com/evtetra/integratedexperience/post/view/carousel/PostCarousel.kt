/*
 * Renders a titled, horizontally scrolling section of posts: a header row with an optional title
 * and a "view all" link, an optional subtitle, then a lazy row of fixed-size tappable thumbnails.
 * PostCarousel lays out the section and passes taps up to its caller: each thumbnail reports its
 * own post, and the link calls onViewAllClick. VideoThumbnail draws one post as a cropped cover
 * image with a centred play button, and both the image and the button lead to the same click
 * handler. Nothing is remembered between compositions, so all content and behaviour come from the
 * parameters.
 */
package com.evtetra.integratedexperience.post.view.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.post.R
import com.evtetra.integratedexperience.ui.common.buttons.PlayButton
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.midnightPearl
import com.evtetra.integratedexperience.ui.theme.sunriseDark
import typography.Fonts
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun PostCarousel(
    title: String?,
    subtitle: String?,
    carouselPosts: List<Post>,
    modifier: Modifier = Modifier,
    onCarouselItemClick: (Post) -> Unit,
    onViewAllClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the link to the right edge while a title is present; when title is
        // null the link is the only child and sits at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.alignByBaseline(),
                    style = TextStyle(
                        color = midnightPearl,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = Fonts.fontFamily,
                        lineHeight = 28.sp
                    )
                )
            }

            Text(
                text = stringResource(id = R.string.view_all),
                modifier = Modifier
                    .clickable(onClick = onViewAllClick)
                    .alignByBaseline(),
                style = TextStyle(
                    color = sunriseDark,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = Fonts.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 20.sp
                )
            )
        }

        subtitle?.let {
            // The fontSize argument sets the subtitle size, because the style below leaves its own
            // size unspecified.
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp),
                fontSize = 15.sp,
                style = TextStyle(
                    fontWeight = FontWeight(450),
                    fontFamily = Fonts.fontFamily
                )
            )
        }

        LazyRow(
            modifier = Modifier
                .wrapContentHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by post.id keeps item positions and state stable when the list changes; ids
            // must be unique within carouselPosts, since LazyRow rejects duplicate keys at
            // runtime.
            items(
                carouselPosts,
                key = { post ->
                    post.id
                }
            ) { item ->
                VideoThumbnail(item) {
                    // The lambda captures this item, so a tap reports the exact post that was
                    // shown.
                    onCarouselItemClick(item)
                }
            }
        }
    }
}

@Composable
fun VideoThumbnail(
    post: Post,
    onClick: () -> Unit
) {
    // Clipping comes before clickable, so the touch ripple stays inside the 8dp rounded corners of
    // the 164 by 246 dp card.
    Box(
        modifier = Modifier
            .width(164.dp)
            .height(246.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        // firstOrNull gives null instead of throwing when the post has no attachments, and the
        // thumbnail itself may also be null.
        val smallThumbnail = post.mediaAttachments.firstOrNull()?.thumbnail
        AsyncImage(
            model = smallThumbnail,
            contentDescription = post.title,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        // The button is declared after the image, so it draws on top, and it calls the same
        // handler as the card.
        PlayButton(
            onClick = { onClick() },
            modifier = Modifier.align(Alignment.Center),
            true
        )
    }
}
