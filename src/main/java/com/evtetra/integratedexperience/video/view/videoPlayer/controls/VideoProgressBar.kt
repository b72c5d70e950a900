/*
 * Draws a video scrub bar. A disabled slider shows how much of the video is buffered, and an
 * interactive slider on top of it shows and sets the playback position. A label underneath prints
 * the position and the length. Dragging writes the new position into the shared float state and
 * reports it through the callbacks, so the label and the caller follow the drag. The label splits
 * each millisecond count into total hours, minutes and seconds, then picks an h:mm:ss or m:ss form
 * for each side separately.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.getGrey1Opacity20

/**
 * bufferPercentage is on a 0 to 100 scale, while currentTime and duration share one scale, which
 * the label reads as milliseconds. The caller owns currentTime, and this composable writes into it
 * while the user drags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoProgressBar(
    bufferPercentage: Int,
    currentTime: MutableFloatState,
    onSeeking: (Boolean) -> Unit,
    onSeekChanged: (Float) -> Unit,
    duration: Long,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box layers both sliders at the top start, so the buffer track shows through the
        // playback slider, whose inactive track is transparent.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Buffered range, drawn underneath the playback slider
            Slider(
                value = bufferPercentage.toFloat(),
                onValueChange = { },
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    activeTrackColor = Color.Transparent,
                    activeTickColor = Color.Transparent,
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = Color.Gray,
                    disabledInactiveTrackColor = getGrey1Opacity20()
                )
            )
            // Each change first reports seeking, then stores the value before passing it on, so
            // onSeekChanged sees the value just written. onSeeking(false) comes only when the drag
            // or tap ends.
            Slider(
                value = currentTime.value,
                onValueChange = {
                    onSeeking(true)
                    currentTime.floatValue = it
                    onSeekChanged(currentTime.floatValue)
                },
                onValueChangeFinished = {
                    onSeeking(false)
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.White,
                    activeTickColor = Color.White,
                    inactiveTrackColor = Color.Transparent
                ),
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .background(Color.White, CircleShape)
                    )
                },
                valueRange = 0f..duration.toFloat()
            )
        }

        // The label is recomputed from currentTime on each recomposition, so it follows the thumb
        // while dragging. toLong drops fractions of a millisecond.
        Text(
            text = videoDurationString(
                currentMillis = currentTime.value.toLong(),
                durationMillis = duration
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing.xsmall,
                    vertical = 0.dp
                ),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Each part is a running total, not a remainder: 3,725,000 ms gives 1 hour, 62 minutes and 3725
 * seconds. Callers subtract the larger unit to get the digits they show.
 */
private fun splitToComponents(milliseconds: Long): Triple<Long, Long, Long> {
    val seconds = milliseconds / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    return Triple(hours, minutes, seconds)
}

// Formats total hours, minutes and seconds as h:mm:ss
private fun durationStringFrom(hours: Long, minutes: Long, seconds: Long): String {
    // This turns total minutes into minutes within the hour, and the seconds line below does the
    // same using total minutes. With 1, 62 and 3725 the result is 1:02:05.
    val cleanMinutes = minutes - (hours * 60)
    val stringBuilder = StringBuilder()
    stringBuilder.append("$hours:")
    stringBuilder.append(String.format("%02d:", cleanMinutes))
    stringBuilder.append(String.format("%02d", seconds - (minutes * 60)))
    return stringBuilder.toString()
}

// Formats a larger and a smaller total unit as x:yy, optionally zero-padding the first part
private fun durationStringFrom(hours: Long, minutes: Long, padHours: Boolean): String {
    // Callers pass total minutes and total seconds here, so this leaves the seconds within the
    // minute: 12 and 754 give 12:34, and 5 and 307 give 5:07.
    val cleanMinutes = minutes - (hours * 60)
    val stringBuilder = StringBuilder()
    stringBuilder.append(String.format(if (padHours) "%02d:" else "%d:", hours))
    stringBuilder.append(String.format("%02d", cleanMinutes))
    return stringBuilder.toString()
}

private fun videoDurationString(currentMillis: Long, durationMillis: Long): String {
    val (durationHours, durationMinutes, durationSeconds) = splitToComponents(durationMillis)
    val (currentHours, currentMinutes, currentSeconds) = splitToComponents(currentMillis)
    val stringBuilder = StringBuilder()

    //Is the current position an hour or more in?
    if (currentHours > 0) {
        stringBuilder.append(durationStringFrom(currentHours, currentMinutes, currentSeconds))
    } else {
        // A position under an hour uses the m:ss form, so the first part is not padded below ten
        // minutes.
        stringBuilder.append(
            durationStringFrom(
                currentMinutes,
                currentSeconds,
                currentMinutes > 9
            )
        )
    }

    stringBuilder.append(" / ")

    //Is video an hour or more long?
    if (durationHours > 0) {
        // Each side picks its form on its own, so a short position against a long video reads like
        // 5:07 / 1:02:05.
        stringBuilder.append(durationStringFrom(durationHours, durationMinutes, durationSeconds))
    } else {
        stringBuilder.append(
            durationStringFrom(
                durationMinutes,
                durationSeconds,
                durationMinutes > 9
            )
        )
    }

    return stringBuilder.toString()
}
