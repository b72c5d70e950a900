/*
 * Renders a Date as month/day digits as they read in the US/Pacific time zone.
 */
package dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PacificDateFormatter {

    companion object {}

    fun formatDate(date: Date) : String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared.
        val printFormatter: DateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        printFormatter.timeZone = TimeZone.getTimeZone("US/Pacific")
        return printFormatter.format(date)
    }
}
