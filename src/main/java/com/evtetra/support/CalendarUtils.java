package com.evtetra.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the program guide: the days it can show (a week back, two weeks ahead) and the formats
 * of its service.
 */
public class CalendarUtils
{
	public static final int DAYS_BACK = 7;
	public static final int DAYS_AHEAD = 14;

	/** The programDate parameter of the program-guide service. */
	public static SimpleDateFormat sdfCyneRenService = new SimpleDateFormat("yyyy-MM-dd");
	/** An upcoming show's date and one half of its time range, e.g. "2026-12-17 14:00". */
	public static SimpleDateFormat sdfCyneRenUpcomingShows = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/** A show's hour, e.g. "2:00 PM". */
	public static SimpleDateFormat specialHours = new SimpleDateFormat("h:mm a");

	public static Date removeTime(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date getFirstAvailableDate(Calendar today)
	{
		Calendar cal = (Calendar) today.clone();
		cal.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
		return cal.getTime();
	}

	public static Date getLastAvailableDate(Date today)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		cal.add(Calendar.DAY_OF_MONTH, DAYS_AHEAD);
		return cal.getTime();
	}

	/** "yyyy-MM-ddTHH:mm:ss", or without the seconds. */
	public static String getIsoFormattedDate(Date date, boolean bWithoutSeconds)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(bWithoutSeconds ? "yyyy-MM-dd'T'HH:mm" : "yyyy-MM-dd'T'HH:mm:ss");
		return sdf.format(date);
	}
}
