/*
 * Builds the cards of the attachment row. AttachmentCard supplies a fixed-width, rounded,
 * clickable white box; the link and rich-text cards fill it with at most two lines of text; and
 * AttachmentCardImage shows a cropped image with a drawable placeholder. Each card adds its own
 * end padding, so cards placed side by side are spaced without the parent adding gaps.
 */
package com.evtetra.integratedexperience.ui.attachment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.post.Link
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.Border
import com.evtetra.integratedexperience.ui.theme.R
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing

/**
 * One white, rounded card of the attachment row; a non-null border draws its outline. The content
 * gets the modifier that fills the card.
 */
@Composable
fun AttachmentCard(
    modifier: Modifier = Modifier,
    border: Dp? = null,
    onClick: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // One shape serves the clip, border and background, so all three share the same rounded
    // corners.
    val shape = RoundedCornerShape(Spacing.small)
    // Order matters: padding comes before width, so the gap lies outside the fixed card width.
    // clip comes before border and background, so both stay inside the rounded shape. clickable
    // comes last, so the whole card is the touch target and its ripple is clipped to the corners.
    Box(
        modifier = modifier
            .padding(end = Spacing.small)
            .width(Size.AttachmentCard.width)
            .clip(shape)
            .then(if (border != null) Modifier.border(BorderStroke(border, Border), shape) else Modifier)
            .background(Color.White, shape)
            .clickable(onClick = onClick),
    ) {
        // fillMaxWidth resolves against the fixed card width.
        content(Modifier.fillMaxWidth())
    }
}

/** The image of an attachment, cropped to its box; the placeholder shows until it loads. */
@Composable
fun AttachmentCardImage(attachmentURL: String?, modifier: Modifier = Modifier) {
    // A null contentDescription marks the image as decorative for accessibility services.
    AsyncImage(
        model = attachmentURL,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(Spacing.xsmall)),
        placeholder = painterResource(R.drawable.video_camera),
        contentScale = ContentScale.Crop,
    )
}

/** A card for a link of a post; tapping it passes the link's URL. */
@Composable
fun LinkAttachment(link: Link, onLinkClick: (linkUrl: String) -> Unit) {
    // The test tag lets UI tests find link cards.
    AttachmentCard(onClick = { onLinkClick(link.url) }) { contentModifier ->
        AttachmentText(link.url, contentModifier.testTag("linkAttachment"))
    }
}

/** A card for a rich-text page; tapping it passes the page's id. */
@Composable
fun RichTextCard(richText: LiveStreamRichText, onRichTextClick: (String) -> Unit) {
    // Passes the page id, not its title, to the click handler.
    AttachmentCard(onClick = { onRichTextClick(richText.id) }) { contentModifier ->
        AttachmentText(richText.title, contentModifier.testTag("richTextCard"))
    }
}

/**
 * At most two lines, ended with an ellipsis, so a long URL or title cannot make the card taller
 * than two lines.
 */
@Composable
private fun AttachmentText(text: String, modifier: Modifier) {
    Text(
        text = text,
        color = Color.Black,
        style = MaterialTheme.typography.bodyMedium,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.padding(Spacing.small),
    )
}
