package com.evtetra.integratedexperience.ui.extensions

import android.content.Context
import android.content.res.Configuration

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId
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

fun OffsetDateTime.isIn12Hours(): Boolean = isAfter(OffsetDateTime.now()) && isBefore(OffsetDateTime.now().plusHours(12))

/** "01:02:03" */
fun Duration.formatToHoursMinutesSeconds(): String = "%02d:%02d:%02d".format(toHours(), toMinutesPart(), toSecondsPart())

/** When a stream starts: the time alone for today, else the date and time, in the device's zone and format. */
fun OffsetDateTime.toStreamTimeString(timeNow: OffsetDateTime, context: Context): String {
    val local = atZoneSameInstant(ZoneId.systemDefault())
    val pattern = if (local.toLocalDate() == timeNow.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()) {
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    } else {
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    }
    return pattern.withLocale(context.resources.configuration.locales[0]).format(local)
}
