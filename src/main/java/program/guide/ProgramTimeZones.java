/*
 * Maps country and time-zone codes to TimeZone objects for program schedules. For DE, IT, UK and
 * JP exactly one code is accepted, each tied to one fixed zone; for other countries, codes are
 * matched against seven US zones by their short US-locale names at a given date.
 * getDefaultTimeZoneId picks the code to request: the country's fixed code, the device zone's name
 * if it is one of the US names, or else the name of the US zone closest in offset.
 */
package program.guide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util2.LocaleUtils;

/**
 * <p>
 * Utility to resolve timezones for TV for each countries.
 */
public class ProgramTimeZones {

	private static final TimeZone berlinZone = TimeZone.getTimeZone("Europe/Berlin");
	private static final TimeZone londonZone = TimeZone.getTimeZone("Europe/London");
	private static final TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
	private static final TimeZone romeZone  = TimeZone.getTimeZone("Europe/Rome");
	private static final List<TimeZone> usZones = new ArrayList<>();


	static {
		usZones.add(TimeZone.getTimeZone("US/Eastern"));
		usZones.add(TimeZone.getTimeZone("US/Central"));
		usZones.add(TimeZone.getTimeZone("US/Mountain"));
		usZones.add(TimeZone.getTimeZone("US/Pacific"));
		usZones.add(TimeZone.getTimeZone("US/Alaska"));
		usZones.add(TimeZone.getTimeZone("Pacific/Honolulu"));
		usZones.add(TimeZone.getTimeZone("America/Puerto_Rico"));
	}

	/**
	 * Returns the US zone whose current offset differs least from the given zone, and a tie keeps
	 * the earlier list entry. A device at UTC-3 in January is one hour from Puerto Rico (UTC-4)
	 * and two from US/Eastern (UTC-5), so Puerto Rico is returned.
	 */
	private static TimeZone findClosestUsZone(TimeZone defaultTimeZone) {
		final long now = System.currentTimeMillis();

		int minOffset = Integer.MAX_VALUE;

		TimeZone closestZone = null;

		for (TimeZone timeZone : usZones) {
			int offset = Math.abs(defaultTimeZone.getOffset(now) - timeZone.getOffset(now));
			if (offset < minOffset) {
				minOffset = offset;
				closestZone = timeZone;
			}
		}
		return closestZone;
	}


	private static boolean hasTimeZoneMatch(Date showTime, String timeZoneCode) {
		TimeZone timeZone = resolveTimeZone(timeZoneCode, showTime);
		return timeZone != null;
	}

    /**
     * The country checks come first and throw IllegalArgumentException for any other code.
     * Otherwise US/Eastern matches "EST" on a winter date and "EDT" on a summer one, and a code
     * matching no US zone gives null.
     */
    public static TimeZone resolveTimeZone(String timeZoneCode, Date date) {

        if (LocaleUtils.isCountry("DE")) {
            if ("CET".equals(timeZoneCode)) {
                return berlinZone;
            }

            throw new IllegalArgumentException(
                    "DE should use CET time zone as this is the only timezone that service recognize for DE");
        }

        if (LocaleUtils.isCountry("IT")) {
            if ("CET".equals(timeZoneCode)) {
                return romeZone;
            }

            throw new IllegalArgumentException(
                    "IT should use CET time zone as this is the only timezone that service recognize for IT");
        }

        if (LocaleUtils.isCountry("UK")) {
            if ("GMT".equals(timeZoneCode)) {
                return londonZone;
            }
            throw new IllegalArgumentException(
                    "UK should use GMT time zone as this is the only timezone that service recognize for DE");
        }

        if (LocaleUtils.isCountry("JP")) {
            if ("JST".equals(timeZoneCode)) {
                return tokyoZone;
            }
            throw new IllegalArgumentException(
                    "JP should use JSPT time zone as this is the only timezone that service recognize for JP");
        }

        for (TimeZone tz : usZones) {
            String testCode = formatZoneName(date, tz);
            if (timeZoneCode.equals(testCode)) {
                return tz;
            }
        }
        return null;
    }


	public static String getDefaultTimeZoneId() {
		if (LocaleUtils.isCountry("DE")) {
			return "CET";
		}

		if (LocaleUtils.isCountry("IT")) {
			return "CET";
		}

		if (LocaleUtils.isCountry("UK")) {
			return "GMT";
		}

		if (LocaleUtils.isCountry("JP")) {
			return "JST";
		}

		final Date now = new Date();

		TimeZone defaultTz = TimeZone.getDefault();

		if (defaultTz != null) {
			String defaultCode = formatZoneName(now, defaultTz);

			// hasTimeZoneMatch cannot throw here, because the four fixed countries have already
			// returned.
			if (hasTimeZoneMatch(now, defaultCode)) {
				return defaultCode;
			}

			TimeZone closestUsZone = findClosestUsZone(defaultTz);
			String closestCode = formatZoneName(now, closestUsZone);

			return closestCode;
		}
		return null;
	}


	/**
	 * Daylight time at d selects the daylight short name, so one zone yields different codes
	 * across the year.
	 */
	private static String formatZoneName(Date d, TimeZone t) {
		boolean isDaylight = t.inDaylightTime(d);
		return t.getDisplayName(isDaylight, TimeZone.SHORT, Locale.US);
	}
}
