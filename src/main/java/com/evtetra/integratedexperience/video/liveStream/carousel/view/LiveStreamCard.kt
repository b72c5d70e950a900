/*
 * Renders one live-stream card for a carousel, plus a grey-free black skeleton used while content
 * loads and previews that render both with sample data. LiveStreamCard reads a ticking current
 * time once and passes it two ways: into the notify-me decision and into the schedule-date text.
 * The card's thumbnail is built by LiveStreamImage, which stacks the image, the LiveStreamInfoBar
 * badges, a BackgroundGradient strip and the presenter name in one Box. The carousel config only
 * toggles what is shown: the notify-me rule, the viewer count and the presenter name.
 */
package com.evtetra.integratedexperience.video.liveStream.carousel.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.ui.common.currentTimeAsState
import com.evtetra.integratedexperience.ui.common.setLivestreamId
import com.evtetra.integratedexperience.ui.common.badge.LiveBadge
import com.evtetra.integratedexperience.ui.common.badge.NotifyMeBadge
import com.evtetra.integratedexperience.ui.common.badge.ScheduledForNotificationBadge
import com.evtetra.integratedexperience.ui.common.badge.ViewerBadge
import com.evtetra.integratedexperience.ui.extensions.clickableSingle
import com.evtetra.integratedexperience.ui.extensions.toStreamTimeString
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.blackOpacity50
import com.evtetra.integratedexperience.ui.theme.muted
import com.evtetra.integratedexperience.ui.theme.shapes
import com.evtetra.integratedexperience.video.liveStream.shouldShowNotifyMeButton
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselConfig

/**
 * Builds the card as a fixed-width column: thumbnail with overlays, then title, then scheduled
 * time. The whole column is the tap target for onClick, while onNotifyMeClick is handed down to
 * the notify badges inside the thumbnail.
 */
@Composable
fun LiveStreamCard(
    stream: LiveStream,
    viewerCount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isScheduledForNotification: Boolean,
    onNotifyMeClick: () -> Unit = {},
    liveStreamCarouselConfig: LiveStreamCarouselConfig
) {
        // Held as delegated state, so a change in the current time recomposes the card and
        // re-evaluates both showNotifyMe and the time text below.
        val currentTime by currentTimeAsState()
        Column(
            modifier =
                modifier
                    .width(Size.LiveStreamCard.width)
                    .semantics(mergeDescendants = true) {
                        testTag = "liveStreamCard"
                        setLivestreamId(stream.id)
                    }
                    .clickableSingle(onClickLabel = stringResource(R.string.watch_live_stream),
                        role = Role.Button, onClick = onClick)
        ) {

            // Recomputed on each recomposition from the stream, the current time and the config
            // flag, so the notify-me badge can appear or disappear as time passes without new
            // input.
            val showNotifyMe = shouldShowNotifyMeButton(
                stream,
                currentTime,
                liveStreamCarouselConfig.hideNotifyMeButtonWhenStreamIsStarting
            )
            LiveStreamImage(
                stream = stream,
                viewerCount = viewerCount,
                isScheduledForNotification = isScheduledForNotification,
                onNotifyClick = onNotifyMeClick,
                showNotifyMe = showNotifyMe,
                hideViewerCount = liveStreamCarouselConfig.hideViewerCount,
                hidePresenter = liveStreamCarouselConfig.hidePresenter
            )
            Spacer(modifier = Modifier.size(Spacing.xsmall))

            // The title takes one or two lines and ends in an ellipsis when longer, so card
            // heights stay within a bounded range.
            Text(
                text = stream.title,
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )

            Spacer(modifier = Modifier.size(Spacing.xxsmall))

            // Formatted against the same currentTime value as showNotifyMe, so the badge choice
            // and the time text reflect one moment.
            Text(
                text = stream.scheduledDate.toStreamTimeString(currentTime, LocalContext.current),
                style = MaterialTheme.typography.bodySmall,
                color = muted
            )
    }
}

@Preview
@Composable
fun LiveStreamCardLongTitlePreview() {
    // Indexes the second sample stream, so previewStreams must hold at least two entries or the
    // preview throws.
    val stream = previewStreams[1]

    IntegratedExperienceTheme {
        LiveStreamCard(
            stream = stream, viewerCount = 78, isScheduledForNotification = false,
            liveStreamCarouselConfig = LiveStreamCarouselConfig.DEFAULT
        )
    }
}

@Preview
@Composable
fun LiveStreamCardPreview() {
    val stream = previewStreams.first()

    IntegratedExperienceTheme {
        LiveStreamCard(
            stream = stream, viewerCount = 78, isScheduledForNotification = false,
            liveStreamCarouselConfig = LiveStreamCarouselConfig.DEFAULT
        )
    }
}

@Composable
fun LiveStreamCardSkeleton() {
    // Mirrors the card's layout with solid black blocks: one tall rounded block for the thumbnail
    // and two bars for the title and time lines, spaced evenly by xsmall.
    Column(
        modifier = Modifier.padding(Spacing.xsmall),
        verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping comes before background so the black fill takes the rounded medium shape, like
        // the real thumbnail.
        Spacer(
            modifier =
                Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .background(color = Color.Black)
                    .size(
                        width = Size.LiveStreamCard.skeletonWidth,
                        height = Size.LiveStreamCard.skeletonImageHeight,
                    ),
        )
        // The text-line bars are not clipped, so they keep square corners.
        Spacer(
            modifier =
                Modifier
                    .background(color = Color.Black)
                    .size(
                        width = Size.LiveStreamCard.skeletonWidth,
                        height = Spacing.large,
                    ),
        )
        Spacer(
            modifier =
                Modifier
                    .background(color = Color.Black)
                    .size(
                        width = Size.LiveStreamCard.skeletonWidth,
                        height = Spacing.large,
                    ),
        )
    }
}

@Preview
@Composable
fun LiveStreamCardSkeletonPreview() {
    LiveStreamCardSkeleton()
}

/**
 * Children of the Box draw in order, so each later element sits on top of the earlier ones: image,
 * then badges, then gradient, then presenter name. The modifier parameter is applied to the image,
 * not to the Box.
 */
@Composable
private fun LiveStreamImage(
    stream: LiveStream,
    viewerCount: Int,
    isScheduledForNotification: Boolean,
    onNotifyClick: () -> Unit,
    modifier: Modifier = Modifier,
    showNotifyMe: Boolean,
    hideViewerCount: Boolean,
    hidePresenter: Boolean,
) {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box wraps its content, so this fixed-size image sets the Box's size and every
        // aligned overlay is placed relative to the image bounds. Crop fills that size, and the
        // black placeholder shows until the image loads.
        AsyncImage(
            model = stream.thumbnailUrl,
            contentDescription = null,
            modifier =
                modifier
                    .clip(shapes.medium)
                    .size(Size.LiveStreamCard.width, Size.LiveStreamCard.imageHeight),
            placeholder = ColorPainter(Color.Black),
            contentScale = ContentScale.Crop,
        )

        //add live badge
        LiveStreamInfoBar(
            isLive = stream.isLive,
            showNotifyMe = showNotifyMe,
            hideViewerCount = hideViewerCount,
            isScheduledForNotification = isScheduledForNotification,
            onNotifyClick = onNotifyClick,
            viewerCount = viewerCount,
            modifier = Modifier.align(Alignment.TopStart) // Keep the Live Badge in a fixed position
        )

        // Drawn before the presenter text so the name sits on the darkened strip rather than under
        // it.
        BackgroundGradient(
            modifier = Modifier.align(Alignment.BottomStart)
        )

        //name of presenter
        if (!hidePresenter) {
            Text(
                text = stream.presenter.displayName,
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(Spacing.xsmall),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Picks at most one badge set for the top of the thumbnail: live badges when the stream is live,
 * otherwise a notify badge when allowed, otherwise nothing.
 */
@Composable
private fun LiveStreamInfoBar(
    isLive: Boolean,
    showNotifyMe: Boolean,
    hideViewerCount: Boolean,
    isScheduledForNotification: Boolean,
    onNotifyClick: () -> Unit,
    viewerCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(Spacing.xsmall)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // In the live case the notify-me state is ignored entirely. The weighted spacer takes all
        // leftover width of the full-width row, pushing the viewer badge to the right edge.
        if (isLive) {
            // Live badge
            LiveBadge()

            Spacer(modifier = Modifier.weight(1f))

            if (!hideViewerCount) {
                ViewerBadge(
                    viewerCount = viewerCount,
                )
            }

        } else if (showNotifyMe) {
            // Reached only when the stream is not live and showNotifyMe is true; both badges call
            // the same onNotifyClick, so the caller decides whether a tap schedules or cancels the
            // notification.
            if (isScheduledForNotification) {
                ScheduledForNotificationBadge(onClick = onNotifyClick)
            } else {
                NotifyMeBadge(onClick = onNotifyClick)
            }
        }
    }
}

/**
 * A 40 dp strip fading from transparent to half-opacity black, aligned by the caller to the bottom
 * of the thumbnail. fillMaxWidth fills the Box, whose width comes from the image.
 */
@Composable
private fun BackgroundGradient(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, blackOpacity50)
                ),
                // square top corners, rounded bottom corners matching the image
                MaterialTheme.shapes.medium.copy(
                    topStart = CornerSize(0),
                    topEnd = CornerSize(0)
                )
            )
            .fillMaxWidth()
            .height(40.dp)
    )
}
