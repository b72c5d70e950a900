/*
 * Keeps the reminded shows in private preferences as one comma-joined string, together with a lead
 * time in minutes, and sends both with the device token to the alerts service. addShow, removeShow
 * and setLeadMinutes change only the stored values, so doRegister must run afterwards to send
 * them. A static flag decides whether doRegister reports its result in a toast.
 */
package com.evtetra.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evtetra.Prefs;
import com.evtetra.common.ServerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The program guide's show reminders: the shows ("showCode:salesDivision") and the lead time in
 * the "alarms" preferences, registered with the alerts service, which pushes each reminder to
 * this device's token the lead time before the show.
 */
public class Alarms
{
	private static final String PREFS_NAME = "alarms";
	private static final String KEY_SHOWS = "shows";
	private static final String KEY_LEAD_MINUTES = "leadMinutes";
	/**
	 * The flag is shared by all callers; when it is false, doRegister shows no toast.
	 */
	private static boolean bShowToasts = true;

	public static String alertsUrl()
	{
		return ServerSettings.baseUrl() + "/qWebServices/alertsdev.aspx";
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The reminded shows, or null when there are none. */
	public static ArrayList<String> getAlarmArray(Context context)
	{
		// An empty stored string means no shows, so callers get null rather than an empty list.
		String strShows = prefs(context).getString(KEY_SHOWS, "");
		if (strShows.length() == 0)
		{
			return null;
		}
		// A new ArrayList is needed because Arrays.asList is fixed-size and addShow and removeShow
		// change the list. For example, "a,b" gives two entries.
		return new ArrayList<String>(Arrays.asList(strShows.split(",")));
	}

	private static void saveAlarmArray(Context context, List<String> aryShows)
	{
		StringBuilder sb = new StringBuilder();
		// The shows are joined with commas, so a show containing a comma would come back as two.
		// An empty list saves "", which getAlarmArray reads back as null.
		for (String strShow : aryShows)
		{
			if (sb.length() > 0)
			{
				sb.append(',');
			}
			sb.append(strShow);
		}
		// commit writes synchronously, so a following doRegister reads the new value.
		prefs(context).edit().putString(KEY_SHOWS, sb.toString()).commit();
	}

	public static boolean isRegistered(String strShow, Context context)
	{
		ArrayList<String> aryShows = getAlarmArray(context);
		return aryShows != null && aryShows.contains(strShow);
	}

	public static void addShow(String strShow, Context context)
	{
		ArrayList<String> aryShows = getAlarmArray(context);
		if (aryShows == null)
		{
			aryShows = new ArrayList<String>();
		}
		// Duplicates are skipped, and the list is saved only when it changes.
		if (!aryShows.contains(strShow))
		{
			aryShows.add(strShow);
			saveAlarmArray(context, aryShows);
		}
	}

	public static void removeShow(String strShow, Context context)
	{
		ArrayList<String> aryShows = getAlarmArray(context);
		// remove returns false for an absent show, so nothing is written in that case.
		if (aryShows != null && aryShows.remove(strShow))
		{
			saveAlarmArray(context, aryShows);
		}
	}

	public static void setLeadMinutes(Context context, int iMinutes)
	{
		prefs(context).edit().putInt(KEY_LEAD_MINUTES, iMinutes).commit();
	}

	public static void showToasts(boolean bShow)
	{
		bShowToasts = bShow;
	}

	/** Sends the reminded shows and the lead time to the alerts service; true when it answered. */
	public static boolean doRegister(Context context)
	{
		// Without a context, this returns false and sends no request.
		if (context == null)
		{
			return false;
		}
		ArrayList<String> aryShows = getAlarmArray(context);
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("action", "registerShowReminders"));
		nvp.add(new BasicNameValuePair("devicetoken", Prefs.get(context).getString("prefs_devicetoken", "")));
		// The stored string is sent as it is, which is empty when there are no shows.
		nvp.add(new BasicNameValuePair("shows", prefs(context).getString(KEY_SHOWS, "")));
		// The lead time defaults to 15 minutes when setLeadMinutes was never called.
		nvp.add(new BasicNameValuePair("leadminutes", String.valueOf(prefs(context).getInt(KEY_LEAD_MINUTES, 15))));
		nvp.add(new BasicNameValuePair("OutputType", "JSON"));
		JSONObject jObject = UtilityQVC.downloadJSON(alertsUrl(), nvp);
		// Any non-null JSON counts as success, and the reply's contents are not checked.
		boolean bRegistered = jObject != null;
		// A toast is shown only for an Activity context, so any other kind of context gets none.
		if (bShowToasts && context instanceof android.app.Activity)
		{
			Toast.makeText(context, bRegistered ? "Reminders updated" : "Reminders could not be updated",
					Toast.LENGTH_SHORT).show();
		}
		Log.d(Alarms.class.getSimpleName(), "== doRegister == " + (aryShows == null ? 0 : aryShows.size()) + " shows, registered: " + bRegistered);
		return bRegistered;
	}
}
