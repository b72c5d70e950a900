package datetime

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * Formats dates in the device's date format.
 */
object DateFormatter {

    /**
     * "" for no date.
     */
    fun format(context: Context, date: Date?): String =
        if (date == null) "" else DateFormat.getDateFormat(context).format(date)
}
