/*
 * Shows a live stream before it starts, filling LiveStreamInfoScreen with a middle text chosen
 * from the stream's schedule and a footer of action buttons. The middle text is a waiting message
 * once the scheduled time has passed without the stream being active, a countdown when the
 * scheduled date passes isIn12Hours, and a formatted start time otherwise. The waiting branch and
 * the countdown both end by calling onStreamStart. The footer buttons do no work themselves: they
 * send VideoUiAction or CommonUiAction values through onAction for the caller to handle.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.integration.DeepLinkDTO
import com.evtetra.integratedexperience.integration.DeepLinkType
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.buttons.RoundTextButton
import com.evtetra.integratedexperience.ui.common.currentTimeAsState
import com.evtetra.integratedexperience.ui.extensions.formatToHoursMinutesSeconds
import com.evtetra.integratedexperience.ui.extensions.isIn12Hours
import com.evtetra.integratedexperience.ui.extensions.toStreamTimeString
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.utils.DateUtils
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.delay

@Composable
fun LiveStreamPreviewScreen(
    modifier: Modifier = Modifier,
    liveStream: LiveStream,
    isScheduled: Boolean,
    onStreamStart: () -> Unit,
    onAction: (UiAction) -> Unit,
) {
    LiveStreamInfoScreen(
        modifier = modifier,
        liveStream = liveStream,
        onAction = onAction,
        middleText = {
            when {
                // Checked first so a stream whose scheduled time has passed but is not yet active
                // shows the waiting text, never a countdown. onStreamStart runs once when
                // this branch enters composition.
                liveStream.scheduledDateIsInThePast && !liveStream.isActive() -> {
                    BigText(stringResource(R.string.waiting_for_stream_to_start))
                    LaunchedEffect(Unit) {
                        onStreamStart()
                    }
                }

                // When this countdown reaches its target, CountdownTimer calls onStreamStart.
                liveStream.scheduledDate.isIn12Hours() -> CountdownTimer(
                    targetTime = liveStream.scheduledDate,
                    onStreamStart = onStreamStart
                )

                else -> {
                    // The start-time string uses the clock at composition, so it changes only when
                    // this lambda recomposes.
                    BigText(
                        liveStream.scheduledDate.toStreamTimeString(
                            timeNow = DateUtils.getCurrentTimeUTC(),
                            context = LocalContext.current,
                        )
                    )
                }
            }
        },
        footer = {
            LiveStreamPreviewFooter(liveStream, isScheduled, onAction)
        }
    )
}

@Composable
fun CountdownTimer(
    modifier: Modifier = Modifier,
    targetTime: OffsetDateTime,
    onStreamStart: () -> Unit,
) {
    // Starts empty, so the text is blank until the effect below writes its first value.
    var timeRemaining by remember { mutableStateOf("") }
    // Keyed on Unit, the loop starts once when the timer enters composition and uses the
    // targetTime captured then. It is cancelled when the timer leaves composition.
    LaunchedEffect(Unit) {
        // If targetTime is already past, the loop body never runs and onStreamStart fires at once.
        // With about 5 seconds left, the loop runs roughly five times before falling through.
        while (targetTime.isAfter(OffsetDateTime.now())) {
            // The remaining time is recomputed from the clock each pass, so delays that run a
            // little long do not add up into a wrong display.
            val duration = Duration.between(OffsetDateTime.now(), targetTime)
            timeRemaining = duration.formatToHoursMinutesSeconds()
            // Sets the refresh rate of the countdown at about once per second.
            delay(1000)
        }
        onStreamStart()
    }
    BigText(
        timeRemaining,
        modifier = modifier,
    )
}

@Composable
private fun LiveStreamPreviewFooter(
    liveStream: LiveStream,
    isScheduled: Boolean,
    onAction: (UiAction) -> Unit,
) {
    // Reading value here subscribes the footer to the changing time, so notifyVisible is
    // reevaluated and the notify controls can disappear as the start nears.
    val timeNow = currentTimeAsState()
    // Notify controls show only while the scheduled date is still ahead and isLiveWithin(5, now)
    // is false.
    val notifyVisible = !liveStream.scheduledDateIsInThePast &&
            !liveStream.isLiveWithin(5, timeNow.value)
    // This check and the one below use the same flag, so the notify button and its explanatory
    // text always appear or vanish together. The share button between them is shown in every case.
    if (notifyVisible) {
        NotifyMeButton(
            isScheduled,
            onAction,
            liveStream,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.large)
                .padding(top = Spacing.medium)
        )
    }
    ShareLiveStreamButton(
        onAction, liveStream,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.large, vertical = Spacing.medium)
    )
    if (notifyVisible) {
        DescriptionTextView(
            stringResource(R.string.notify_livestream_notification_scheduled),
            Modifier
                .padding(horizontal = Spacing.medium)
                .padding(bottom = Spacing.medium),
        )
    }
}

@Composable
private fun NotifyMeButton(
    isScheduled: Boolean,
    onAction: (UiAction) -> Unit,
    stream: LiveStream,
    modifier: Modifier = Modifier,
) {
    // isScheduled sets both the label and the request. When true, the tap sends Notify with
    // isAddReminder false, which removes the reminder. When false, it sends isAddReminder true,
    // which adds one.
    RoundTextButton(
        text = stringResource(
            if (isScheduled) {
                R.string.livestream_notification_scheduled
            } else {
                R.string.notify_me
            }
        ),
        onClick = {
            onAction(
                VideoUiAction.Notify(
                    liveStreamId = stream.id,
                    isAddReminder = !isScheduled,
                    title = stream.title,
                    scheduleDate = stream.scheduledDate,
                )
            )
        },
        modifier = modifier,
    )
}

@Composable
private fun ShareLiveStreamButton(
    onAction: (UiAction) -> Unit,
    stream: LiveStream,
    modifier: Modifier = Modifier,
) {
    // The share action carries a LIVESTREAM deep link built from the stream's id, title,
    // description and thumbnail. Surface colours with an onSurface border set it apart from the
    // filled notify button.
    RoundTextButton(
        text = stringResource(R.string.share_livestream),
        onClick = {
            onAction(
                CommonUiAction.Share(
                    DeepLinkDTO(
                        type = DeepLinkType.LIVESTREAM,
                        resourceId = stream.id,
                        title = stream.title,
                        text = stream.description,
                        imageUrl = stream.thumbnailUrl,
                    )
                )
            )
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface
        ),
        border = BorderStroke(2.dp, MaterialTheme.colors.onSurface),
        modifier = modifier,
    )
}

@Preview(showBackground = true)
@Composable
internal fun VideoPreviewInfoPreview() {
    IntegratedExperienceTheme {
    }
}

@Preview(showBackground = true)
@Composable
internal fun VideoPreviewInfoWithNotifyMeButtonPreview() {
    IntegratedExperienceTheme {
    }
}
