package com.evtetra.integratedexperience.ui.extensions

import android.content.res.Configuration

import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** "now", "5m ago", "3h ago" or "2d ago" within a week of now; the date, in the configuration's locale, before that. */
fun OffsetDateTime.toAgoOrDateString(configuration: Configuration, now: OffsetDateTime): String {
    val elapsed = Duration.between(this, now)
    return when {
        elapsed.toMinutes() < 1 -> "now"
        elapsed.toHours() < 1 -> "${elapsed.toMinutes()}m ago"
        elapsed.toDays() < 1 -> "${elapsed.toHours()}h ago"
        elapsed.toDays() < 7 -> "${elapsed.toDays()}d ago"
        else -> DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(configuration.locales[0]).format(this)
    }
}
