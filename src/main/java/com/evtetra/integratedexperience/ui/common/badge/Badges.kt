/*
 * Renders small status badges and tag chips for posts and streams. Each badge function picks a
 * string resource and a background color and hands them to the private Badge, which draws white
 * small-label text on a circle-clipped colored background. Only the notify-me and scheduled badges
 * pass a click handler, so only those two react to taps. The two tag chips wrap Material 3 chips
 * with medium label text: IETagChip is an assist chip with no selected state, while NextGenTagChip
 * shows as selected whenever isClicked is true, so the caller holds that state.
 */
package com.evtetra.integratedexperience.ui.common.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.blackOpacity50
import com.evtetra.integratedexperience.ui.theme.sunriseOrange

@Composable
fun LiveBadge() = Badge(stringResource(R.string.badge_live), sunriseOrange)

/**
 * The count is the format argument of the people_watching string, so the resource decides the
 * wording and where the number goes.
 */
@Composable
fun ViewerBadge(viewerCount: Int) = Badge(stringResource(R.string.people_watching, viewerCount), blackOpacity50)

/** Offers a reminder for a scheduled stream. */
@Composable
fun NotifyMeBadge(onScheduleForNotificationClick: () -> Unit) =
    Badge(stringResource(R.string.notify_me), blackOpacity50, onScheduleForNotificationClick)

/** Shows that a reminder is set; a click asks to remove it. */
@Composable
fun ScheduledForNotificationBadge(onScheduleForNotificationClick: () -> Unit) =
    Badge(stringResource(R.string.livestream_notification_scheduled), sunriseOrange, onScheduleForNotificationClick)

@Composable
private fun Badge(text: String, background: Color, onClick: (() -> Unit)? = null) {
    // Clip and background both use CircleShape, which rounds the shorter sides fully, so a text
    // wider than it is tall gets a pill rather than a circle.
    val shape = Modifier.clip(CircleShape).background(background, CircleShape)
    // The click handler is added after the clip and before the padding, so the touch area and
    // ripple cover the whole pill, padding included, and stay inside its rounded outline.
    Text(
        text = text,
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
        modifier = (if (onClick != null) shape.clickable(onClick = onClick) else shape)
            .padding(horizontal = Spacing.xsmall, vertical = Spacing.xxsmall),
    )
}

/** A post tag as a chip; a click filters by it. */
@Composable
fun IETagChip(text: String, onClick: () -> Unit) =
    AssistChip(onClick = onClick, label = { Text(text = text, style = MaterialTheme.typography.labelMedium) })

/** The next-gen tag chip; a clicked chip shows as selected. */
@Composable
fun NextGenTagChip(text: String, onClick: () -> Unit, isClicked: Boolean) =
    FilterChip(selected = isClicked, onClick = onClick, label = { Text(text = text, style = MaterialTheme.typography.labelMedium) })
