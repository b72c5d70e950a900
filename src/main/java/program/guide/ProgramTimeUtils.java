/*
 * Static helpers for program times: finding the program running now, and creating date formats for
 * display and API patterns.
 */
package program.guide;

import com.evtetra.CyneRen.entity.ProgramData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util2.DateFormats;
import app.util2.LocaleUtils;

public class ProgramTimeUtils {

    /**
     * Scans the whole list and returns the last index whose start is strictly before now and whose
     * end is strictly after it, or -1; a program starting exactly now does not match.
     */
    public static int indexOfCurrentProgram(List<ProgramData> programs) {
		Date estNow = getEstNow();
		int result = -1;
		for (int i = 0; i < programs.size(); i++) {
			ProgramData program = programs.get(i);
			if (estNow.after(program.getStartDate()) && estNow.before(program.getEndDate())) {
				result = i;
			}
		}
		return result;
	}

	public static Date getEstNow() {
		return Calendar.getInstance(TimeZone.getTimeZone("EST")).getTime();
	}

	public static SimpleDateFormat createLongDateFormat() {
		return DateFormats.forPattern("EEEE, MMMM d, yyyy");
	}

	public static SimpleDateFormat createApiDateFormat() {
		// Built directly with Locale.US rather than through DateFormats, so each call returns a
		// new instance.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	}

	public static SimpleDateFormat createTimeFormat() {
		return DateFormats.forPattern("h:mm");
	}

	/**
	 * Same pattern as createWeekdaySlashFormat.
	 */
	public static SimpleDateFormat createWeekdayDateFormat() {
		return DateFormats.forPattern("EEEE MM/dd/yyyy");
	}

	public static SimpleDateFormat createTimeZoneFormat() {
		return DateFormats.forPattern("h:mma z");
	}

	public static SimpleDateFormat createWeekdaySlashFormat() {
		return DateFormats.forPattern("EEEE MM/dd/yyyy");
	}

	public static SimpleDateFormat createAmPmTimeFormat() {
		// Gives times such as 9:05PM; CyneRenAdapter uses it for row times.
		return DateFormats.forPattern("h:mma");
	}

	/**
	 * For the UK a plain US-locale SimpleDateFormat is used instead of the shared pattern factory.
	 */
	public static SimpleDateFormat createUkDateTimeFormat() {
		if (LocaleUtils.isCountry("UK")) {
			return new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.US);
		} else {
			return DateFormats.forPattern("EEE MM/dd/yyyy hh:mm a");
		}
	}
}
