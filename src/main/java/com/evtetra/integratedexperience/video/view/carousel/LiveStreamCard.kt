/*
 * Draws a live-stream carousel card, a grey skeleton that stands in for it while loading, and
 * previews of both. LiveStreamCard reads the current time once, uses it to decide whether the
 * reminder control is offered and to format the schedule text, then hands the stream to
 * LiveStreamImage. LiveStreamImage stacks the thumbnail, LiveStreamInfoBar, a bottom gradient and
 * the presenter name in a Box. LiveStreamInfoBar shows the live badge with the viewer count, a
 * reminder badge, or nothing. Click callbacks are passed down unchanged, and the card keeps no
 * state of its own besides the time.
 */
package com.evtetra.integratedexperience.video.view.carousel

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.ui.common.currentTimeAsState
import com.evtetra.integratedexperience.ui.common.setLivestreamId
import com.evtetra.integratedexperience.ui.common.badge.LiveBadge
import com.evtetra.integratedexperience.ui.common.badge.ScheduledForNotificationBadge
import com.evtetra.integratedexperience.ui.common.badge.NotifyMeBadge
import com.evtetra.integratedexperience.ui.common.badge.ViewerBadge
import com.evtetra.integratedexperience.ui.extensions.clickableSingle
import com.evtetra.integratedexperience.ui.extensions.toStreamTimeString
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.blackOpacity50
import com.evtetra.integratedexperience.ui.theme.muted
import com.evtetra.integratedexperience.ui.theme.shapes
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme

@Composable
fun LiveStreamCard(
    stream: LiveStream,
    viewerCount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isScheduledForNotification: Boolean,
    onScheduleClick: () -> Unit = {},
) {
    // The notify-button check and the schedule text below both read currentTime.value, so they use
    // the same instant within one composition.
    val currentTime = currentTimeAsState()

    // mergeDescendants = true turns the card into a single accessibility node. The test tag and
    // the livestream id let tests find a card by its stream. The whole card is one button with a
    // localized label that calls onClick.
    Column(
        modifier = modifier
            .width(Size.LiveStreamCard.width)
            .semantics(mergeDescendants = true) {
                testTag = "liveStreamCard"
                setLivestreamId(stream.id)
            }
            .clickableSingle(
                label = stringResource(R.string.watch_live_stream),
                role = Role.Button,
                onClick = onClick
            )
    ) {
        // The notify flag only matters when the stream is not live, because LiveStreamInfoBar
        // checks isLive first.
        LiveStreamImage(
            stream = stream,
            viewerCount = viewerCount,
            isScheduledForNotification = isScheduledForNotification,
            onScheduleClick = onScheduleClick,
            // Only upcoming streams that don't start within the next 5 minutes offer a reminder
            shouldShowNotifyButton = !stream.scheduledDateIsInThePast && !stream.isLiveWithin(
                minutes = 5,
                currentTime = currentTime.value
            )
        )

        Spacer(Modifier.height(Spacing.xsmall))

        // minLines and maxLines are both 2, so every title block is two lines high and cards in a
        // row line up. A short title is padded to two lines, and a longer one is cut with an
        // ellipsis.
        Text(
            text = stream.title,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(Modifier.height(Spacing.xxsmall))

        // The schedule date is formatted against the same currentTime value, with the Context
        // passed for resource lookup.
        Text(
            text = stream.scheduledDate.toStreamTimeString(currentTime.value, LocalContext.current),
            style = MaterialTheme.typography.bodyMedium,
            color = muted
        )
    }
}

@Composable
private fun LiveStreamImage(
    stream: LiveStream,
    viewerCount: Int,
    isScheduledForNotification: Boolean,
    onScheduleClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldShowNotifyButton: Boolean,
) {
    // Box draws its children in order, so the info bar, gradient and name paint over the
    // thumbnail. The gradient comes before the name so the white text sits on the darkened band.
    Box(modifier = Modifier.wrapContentSize()) {
        // The caller's modifier is applied to the image, not the Box. Crop fills the fixed card
        // width by imageHeight, and a light grey ColorPainter is given as the placeholder.
        AsyncImage(
            model = stream.thumbnailUrl,
            contentDescription = null,
            modifier = modifier
                .clip(shapes.medium)
                .size(Size.LiveStreamCard.width, Size.LiveStreamCard.imageHeight),
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop
        )

        // Aligned to the top of the image and filling its width, so a Spacer weight inside can
        // push the viewer badge to the right edge.
        LiveStreamInfoBar(
            isLive = stream.isLive,
            shouldShowNotifyButton = shouldShowNotifyButton,
            isScheduledForNotification = isScheduledForNotification,
            onScheduleForNotificationClick = onScheduleClick,
            viewerCount = viewerCount,
            modifier = Modifier.align(Alignment.TopStart)
        )

        BackgroundGradient(
            modifier = Modifier
                .align(Alignment.BottomStart)
        )

        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(Spacing.xsmall),
            text = stream.presenter.displayName,
            style = MaterialTheme.typography.titleSmall,
            color = Color.White
        )
    }
}

@Composable
private fun LiveStreamInfoBar(
    isLive: Boolean,
    shouldShowNotifyButton: Boolean,
    isScheduledForNotification: Boolean,
    onScheduleForNotificationClick: () -> Unit,
    viewerCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(Spacing.xsmall)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The branches are checked in order. A live stream never shows a reminder badge, even if
        // shouldShowNotifyButton is true. When neither case holds, the row stays empty.
        when {
            isLive -> {
                LiveBadge()

                Spacer(Modifier.weight(1f))

                ViewerBadge(viewerCount = viewerCount)
            }

            shouldShowNotifyButton -> {
                // Both badges call the same callback, so the caller decides whether a click
                // schedules or cancels the reminder.
                if (isScheduledForNotification) {
                    ScheduledForNotificationBadge(onScheduleForNotificationClick)
                } else {
                    NotifyMeBadge(
                        onScheduleForNotificationClick = onScheduleForNotificationClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun BackgroundGradient(modifier: Modifier = Modifier) {
    // The Spacer is 40dp high with a vertical gradient from transparent to blackOpacity50. Its
    // shape is the theme's medium shape with square top corners, so the band's upper edge is
    // straight and only its bottom corners are rounded.
    Spacer(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        blackOpacity50
                    )
                ),
                MaterialTheme.shapes.medium.copy(topStart = CornerSize(0), topEnd = CornerSize(0))
            )
            .fillMaxWidth()
            .height(40.dp)
    )
}

@Composable
fun LiveStreamCardSkeleton() {
    // Grey blocks use the skeleton sizes rather than the card's width and image height: one image
    // block and two Spacing.large-high bars for the text lines, spaced by Spacing.xsmall.
    Column(
        modifier = Modifier.padding(Spacing.xsmall),
        verticalArrangement = Arrangement.spacedBy(Spacing.xsmall)
    ) {
        Spacer(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(Color.LightGray)
                .size(Size.LiveStreamCard.skeletonWidth, Size.LiveStreamCard.skeletonImageHeight)
        )

        Spacer(
            modifier = Modifier
                .background(Color.LightGray)
                .size(Size.LiveStreamCard.skeletonWidth, Spacing.large)
        )

        Spacer(
            modifier = Modifier
                .background(Color.LightGray)
                .size(Size.LiveStreamCard.skeletonWidth, Spacing.large)
        )
    }
}

@Preview
@Composable
fun LiveStreamCardPreview() {
    // This preview uses the first preview stream. The viewer count of 78 appears only if that
    // stream is live, and the reminder badge shows as not yet scheduled.
    val stream = previewStreams.first()
    IntegratedExperienceTheme {
        LiveStreamCard(
            stream = stream,
            viewerCount = 78,
            isScheduledForNotification = false
        )
    }
}

@Preview
@Composable
fun LiveStreamCardLongTitlePreview() {
    // This preview uses the second preview stream with the same viewer count and reminder
    // settings, to show how its title fits the two-line title area.
    val stream = previewStreams[1]
    IntegratedExperienceTheme {
        LiveStreamCard(
            stream = stream,
            viewerCount = 78,
            isScheduledForNotification = false
        )
    }
}

@Preview
@Composable
fun LiveStreamCardSkeletonPreview() {
    // Shows the loading skeleton on its own, without the theme wrapper.
    LiveStreamCardSkeleton()
}
