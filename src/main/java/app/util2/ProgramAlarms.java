package app.util2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtetra.CyneRen.entity.ProgramData;
import com.evtetra.CyneRen.entity.UpcomingShowsData;
import com.evtetra.common.helpers.PendingIntentCompat;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.support.ProgramAlarm;

import app.fullscreen.StringIds;
import config.ChannelResolver;
import program.guide.ProgramDataCache;
import logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the shows that have alarms as one comma-separated string under "shows" in the "alarms"
 * preferences. Request codes of scheduled alarms are kept under "RequestCode" in
 * "AlarmRequestCodePrefs" so they can be cancelled later.
 */
public class ProgramAlarms {

    private static boolean enabled = true;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must only be used from one
     * thread at a time.
     */
    private static final SimpleDateFormat timeFormat = DateFormats.forPattern("h:mm a z");

    public interface ProgramsCallback {
        void onProgramsLoaded(List<ProgramData> programs);
    }

    /**
     * Replaced by each reset with the normalized registry and read by RegisterAlarmsTask in the
     * background. Null when nothing is stored.
     */
    private static List<String> scheduledShows = null;

    /**
     * Getter for current instance of the registered shows.
     *
     * @return the scheduled show codes, or null
     */
   static List getScheduledShows() {
        return scheduledShows;
    }

    /**
     * Add an alarm to the registry
     *
     * @param show     - String, this is the show code to process an alarm for, thus we only need
     *                 the show code to manage the registration.
     * @param context  - Context, need this to save data to the shared preferences.
     */

    public static void addAlarm(String show, Context context) {
        // Duplicates are skipped. isRegistered compares whole entries, ignoring case.
        if (!ProgramAlarms.isRegistered(show, context)) {
            SharedPreferences prefs = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
            String showsValue = prefs.getString("shows", null);
            SharedPreferences.Editor editor = prefs.edit();
            ArrayList<String> registeredShows = getRegisteredShows(context);
            String showsValueWithShow = show;

            if (registeredShows != null) {
                // If the stored list has no entries, the stored value is replaced by the show
                // alone. Otherwise the show is appended to the raw stored string, e.g. "A" plus
                // "B" gives "A,B".
                if ((registeredShows.size() >= 1) && !registeredShows.get(0).trim().equals("")) {
                    showsValueWithShow = showsValue + "," + show;
                    Logger.debug("Adding an item to array: " + show);
                } else {
                    Logger.debug("Single item in array: " + show);
                }
            }

            Logger.debug("Full array in preferences: " + showsValueWithShow);
            editor.putString("shows", showsValueWithShow);
            // commit() writes synchronously, so a following getRegisteredShows sees the new value.
            editor.commit();
        }
    }

    /**
     * Normalizes the registered shows: entries without a channel get ":QVC" appended,
     * and the non-empty entries are saved back to the shared preferences.
     *
     * @param registeredShows - {@link ArrayList<String>} - Array of shows returned from
     *                        getRegisteredShows();
     * @param context         - Application context, needed to save preferences
     * @return ArrayList<String>
     */
    private static ArrayList<String> saveCleanedAlarms(Context context, ArrayList<String> registeredShows) {
        if (registeredShows != null) {
            ArrayList<String> tempWorkingShows = new ArrayList<>();
            String[] params = null;

            for (int i = 0; i < registeredShows.size(); i++) {
                // An entry with no ":" gets ":" and the default channel code appended. An entry
                // like "A:X" is kept as is.
                params = registeredShows.get(i).split(":");
                if (params.length <= 1) {
                    tempWorkingShows.add(params[0] + ":" + "QVC");
                } else {
                    tempWorkingShows.add(registeredShows.get(i));
                }
            }

            String showsValueWithShow = "";
            // Blank entries after the first are left out of the joined string, e.g. ["A:X", "B:Y"]
            // is stored as "A:X,B:Y".
            if (((tempWorkingShows.size()) >= 1) && !tempWorkingShows.get(0).trim().equals("")) {
                for (int i = 0; i < tempWorkingShows.size(); i++) {
                    if (i == 0 && !tempWorkingShows.get(0).trim().equals("")) {
                        showsValueWithShow += tempWorkingShows.get(0);
                    } else {
                        if (tempWorkingShows.get(i) != null && !tempWorkingShows.get(i).trim().equals("")) {
                            showsValueWithShow += "," + tempWorkingShows.get(i);
                        }
                    }
                }
            } else {
                if (tempWorkingShows.size() >= 1) {
                    if (tempWorkingShows.get(0) != null)
                        showsValueWithShow += tempWorkingShows.get(0);
                }
            }

            SharedPreferences prefs = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("shows", showsValueWithShow);
            editor.commit();


            // Returns the normalized list, not the joined string. A null input leaves the
            // preferences untouched and returns null.
            return tempWorkingShows;
        } else {
            Logger.debug("No Alarms in preferences to clean up...");
            return null;
        }
    }

    /**
     * Cancels the pending alarms whose request codes were persisted, then clears the
     * stored request codes.
     *
     * @param context - {@code getApplicationContext()}
     * @param mgr     - the alarm manager to cancel the alarms with
     */
    private static void cancelExistingAlarms(Context context, AlarmManager mgr) {
        String reqCodeString;
        String[] reqCodes;
        Intent intent;
        SharedPreferences prefs = context.getSharedPreferences("AlarmRequestCodePrefs", Context.MODE_PRIVATE);
        reqCodeString = prefs.getString("RequestCode", null);

        if (reqCodeString != null) {
            // The stored string ends with ",". String.split drops trailing empty strings, so
            // "12,34," yields two codes. A non-numeric entry makes Integer.parseInt throw.
            reqCodes = reqCodeString.split(",");
            for (String reqCode : reqCodes) {
                Object[] params = new Object[1];
                params[0] = reqCode;
                intent = new Intent(context, ProgramAlarm.class);
                // The same receiver class and request code as in scheduleAlarm rebuild a matching
                // PendingIntent, which is what lets AlarmManager cancel it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(reqCode), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntentCompat.getFlags());
                mgr.cancel(pendingIntent);
                Logger.debug("New pending Intent created for request code : %s", params);
            }
            SharedPreferences.Editor editor = prefs.edit();
            // Storing null for a key removes it.
            editor.putString("RequestCode", null);
            editor.commit();
        }
    }

    /**
     * Order matters: old alarms are cancelled before the registry is normalized and scheduledShows
     * replaced. Only then does the background lookup start.
     */
    public static void resetAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        cancelExistingAlarms(context, alarmManager);
        scheduledShows = saveCleanedAlarms(context, getRegisteredShows(context));
        if (scheduledShows != null) {
            new RegisterAlarmsTask().execute();
        }

    }

    /**
     * The callback runs on the main thread. It is called only when shows are stored.
     */
    public static void resetAlarmsWithCallback(Context context, ProgramsCallback callback) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        cancelExistingAlarms(context, alarmManager);
        scheduledShows = saveCleanedAlarms(context, getRegisteredShows(context));
        if (scheduledShows != null) {
            new RegisterAlarmsTask(callback).execute();
        }

    }

    /**
     * Gets a collection of the items scheduled.
     *
     * @param context {@code getApplicationContext()}
     * @return list of the registered show codes, or null if none are stored.
     */
    public static ArrayList<String> getRegisteredShows(Context context) {
        // Returns null only when nothing is stored. An empty stored string gives an empty list.
        ArrayList<String> registeredShows = null;
        final SharedPreferences prefs = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        String showsValue = prefs.getString("shows", null);
        String[] results = null;

        if (showsValue != null) {

            if (showsValue.contains(",")) {
                // TextUtils.split keeps trailing empty strings, and the blank check below drops
                // them. "A, ,B," gives [A, B]. Entries are not trimmed.
                results = TextUtils.split(showsValue, ",");
            } else {
                results = new String[1];
                results[0] = showsValue;
            }

            registeredShows = new ArrayList<String>();
            for (int i = 0; i < results.length; i++) {
                if (!results[i].trim().equals("")) {
                    registeredShows.add(results[i]);
                }
            }
            return registeredShows;
        } else {
            return registeredShows;
        }
    }

    /**
     * Gets the lead minutes for the application defined in the shared preferences.
     *
     * @return int (minutes to notify the user in advance).
     */
    public static int getLeadMinutes(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        // Falls back to 15 minutes when no value was ever saved.
        int minutes = prefs.getInt("leadMinutes", 15);
        return minutes;
    }

    /**
     * Is the given code already registered?
     *
     * @param showCode - request for a scheduled event
     * @return Boolean if the show is scheduled.
     */
    public static boolean isRegistered(String showCode, Context context) {
        ArrayList<String> shows = getRegisteredShows(context);
        Boolean isRegistered = false;
        if (shows != null) {
            for (String s : shows) {
                // showCode must not be null. The match is case-insensitive on the whole entry, so
                // "a" matches "A" but "A" does not match "A:X".
                if (showCode.equalsIgnoreCase(s)) {
                    isRegistered = true;
                    break;
                } else {
                    Logger.debug("No Registered Alarm for " + s);
                }
            }
        }
        return isRegistered;
    }


    /**
     * Schedule an alarm for the program and any upcoming shows.
     *
     * @param context  the app context needed to set alarms
     * @param programs programs to map to alarms
     */
    public static void scheduleAlarms(Context context, List<ProgramData> programs) {
        // A null context or program list schedules nothing. Null programs in the list are skipped
        // one by one.
        if (!ReferenceCheckerHelper.isNull(context)
                && !ReferenceCheckerHelper.isNull(programs)) {
            int leadMinutes = getLeadMinutes(context);
            for (ProgramData program : programs) {
                scheduleAlarmsForProgram(context, leadMinutes, program);
            }
        }
    }

    /**
     * Schedule the alarm for the program and any upcoming shows.
     *
     * @param context     the app context needed to set alarms
     * @param leadMinutes the number of minutes before the alarm should trigger
     * @param program     the program to reschedule alarms
     */
    private static void scheduleAlarmsForProgram(Context context, int leadMinutes, ProgramData program) {
        if (program != null) {
            Object[] params = new Object[2];
            // Start minus the lead time in milliseconds, e.g. a start of 10:00 with 15 lead
            // minutes alarms at 9:45.
            long alarmTime = program.getStartDate().getTime() - (60000 * leadMinutes);
            params[0] = program.getTitle();
            params[1] = alarmTime;
            Logger.debug("Adding alarm for %s at time: %d", params);
            scheduleAlarm(context, program, alarmTime, leadMinutes, false, -1);
            //Register alarms for any upcoming shows.
            if (program.getUpcomingShows() != null) {
                List<UpcomingShowsData> shows = program.getUpcomingShows();
                long alarmTimeUpcoming = 0;
                for (int i = 0; i < shows.size(); i++) {
                    // Upcoming shows without a start date are skipped, but i still counts every
                    // position, so scheduleAlarm can index the same list.
                    if (shows.get(i).getStartDate() != null) {
                        Object[] paramsUpcoming = new Object[2];
                        alarmTimeUpcoming = shows.get(i).getStartDate().getTime() - (60000 * leadMinutes);
                        // Upcoming alarms carry the parent program's extras and request-code hash.
                        // Only the message times come from upcoming show i.
                        scheduleAlarm(context, program, alarmTimeUpcoming, leadMinutes, true, i);
                        paramsUpcoming[0] = program.getTitle();
                        paramsUpcoming[1] = alarmTimeUpcoming;
                        Logger.debug("Adding alarm for %s at time: %d", paramsUpcoming);
                    }
                }
            } else {
                Logger.debug("Upcoming shows alarm for: %s not registered", program.getTitle());
            }
        } else {
            Logger.debug("Alarm not registered program is null.");
        }
    }

    /**
     * Cancels all issued notifications and clears the stored current notification id.
     *
     * @param context  - assume applciation context, is passed in so we can obtain {@link NotificationManager},
     *                 by a call like {@code getApplicationContext()}
     * @param showCode - the given program code
     */
    public static void cancelNotifications(Context context, String showCode) {
        // Cancels every notification of the app, not just those for showCode, and clears
        // "currentID". A null showCode throws inside the try and is only logged.
        NotificationManager nmw = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences("alarmIDs", Context.MODE_PRIVATE);
        prefs.getString("currentID", "");
        try {
            if (showCode.equals(showCode)) {
                nmw.cancelAll();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("currentID", "");
                editor.commit();
            }
            Logger.info("Removed notifications for showCode = " + showCode);
        } catch (Exception e) {
            Logger.error(e, "No pending notifications for the program with showCode = " + showCode);
        }
    }

    /**
     * Removes an alarm from the registered shows
     *
     * @param showCode        - the given program code
     * @param applicationCode - the context used to access the shared preferences
     */
    public static void removeAlarm(String showCode, Context applicationCode) {
        String fullArray = "";
        // getRegisteredShows returns null when "shows" was never stored, so this expects a stored
        // value.
        ArrayList<String> registeredShows = getRegisteredShows(applicationCode);
        SharedPreferences prefs = applicationCode.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for (int i = 0; i < registeredShows.size(); i++) {
            Logger.debug("Current Alarm From Preferences : " + registeredShows.get(i));
            // The match is case-insensitive on the whole entry, so "A" does not remove a
            // normalized "A:X". Blank entries are removed too.
            if (registeredShows.get(i).equalsIgnoreCase(showCode) || registeredShows.get(i).trim().equals("")) {
                Logger.debug("Current Alarm removed from Preferences : " + registeredShows.get(i));
                registeredShows.remove(i--);
            }
        }

        // Joins the rest, e.g. ["A", "C"] becomes "A,C". An empty list stores "", which reads back
        // as an empty list rather than null.
        for (int i = 0; i < registeredShows.size(); i++) {
            if (i == 0) {
                fullArray += registeredShows.get(i);
            } else {
                fullArray += "," + registeredShows.get(i);
            }
        }

        Logger.debug("Full array in preferences after delete: " + fullArray);
        editor.putString("shows", fullArray);
        editor.commit();

        //clean up the notifications
        cancelNotifications(applicationCode, showCode);

    }

    /**
     * Saves the lead minutes for the application defined in the shared preferences
     */
    public static void setLeadMinutes(Context context, int leadTime) {
        SharedPreferences prefs = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("leadMinutes", leadTime);
        editor.commit();
        // The value is always stored. The toast appears only for positive lead times and only
        // while setToastEnabled has not turned toasts off.
        if (leadTime > 0 && enabled) {
            String message = context.getString(StringIds.leadMinutesToast);
            Toast.makeText(context, String.format(message, leadTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Schedules an alarm for a program
     *
     * @param context     - the Android context that should initiate alarm mechanism.
     * @param program     - the program to assign the alarm.
     * @param alarmTime   - long, the specific system time in milliseconds for the alarm.
     * @param leadMinutes - the number of minutes before the alarm should trigger
     * @param isUpcoming  - is this for an upcoming show. Yes, than determine which show by index will follow.
     * @param i           - the index of the upcoming show, -1 otherwise.
     */
    private static void scheduleAlarm(Context context, ProgramData program, long alarmTime, Integer leadMinutes, boolean isUpcoming, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ProgramAlarm.class);
        // Pack the program data into an intent to pass the alarm receiver
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProgramData", program);

        String channelCode = "QVC";
        // Falls back to the default channel code when no channel resolves.
        if (ChannelResolver.resolve(context) != null) {
            channelCode = ChannelResolver.resolve(context).getCode();
        }

        //create request Id per alarm using the alarm time and the programs hashcode
        int reqIdMinutes = (int) (alarmTime / 60000);
        int reqId = program.hashCode() + reqIdMinutes;

        // Zero or negative lead minutes use the ticker format without a lead time.
        if (leadMinutes > 0) {
            String tickerFormat = context.getString(StringIds.upcomingTickerFormat);
            intent.putExtra("ticker", String.format(tickerFormat, program.getTitle(), leadMinutes.toString()));
        } else {
            String tickerFormat = context.getString(StringIds.tickerFormat);
            intent.putExtra("ticker", String.format(tickerFormat, program.getTitle()));
        }
        intent.putExtra("from", program.getTitle());

        if (!isUpcoming) {
            String messageFormat = context.getString(StringIds.alarmMessageFormat);
            intent.putExtra("message", String.format(messageFormat,
                    timeFormat.format(program.getStartDate()),
                    timeFormat.format(program.getEndDate())));
        } else {
            // When isUpcoming is true, i must be a valid index into getUpcomingShows().
            String messageFormat = context.getString(StringIds.alarmMessageFormat);
            intent.putExtra("message", String.format(messageFormat,
                    timeFormat.format(program.getUpcomingShows().get(i).getStartDate()),
                    timeFormat.format(program.getUpcomingShows().get(i).getEndDate())));
        }

        intent.putExtra("ProgramAlarmTime", alarmTime);
        intent.putExtra("ProgramBundle", bundle);
        // Always the parent program's start, even for alarms of upcoming shows.
        intent.putExtra("StartDateTime", program.getStartDate().getTime());
        intent.putExtra("ShowCode", program.getShowCode());
        intent.putExtra("RequestCode", ((reqId)));
        intent.putExtra("ChannelCode", channelCode);

        //the request code differs per program and alarm time, so each gets its own pendingIntent
        PendingIntent pending = PendingIntent.getBroadcast(context, (reqId), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntentCompat.getFlags());
        // RTC_WAKEUP fires at wall-clock time and wakes the device. A time already in the past
        // fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pending);

        //persist the request code to be used as a uniqueID to cancel pending intent
        SharedPreferences prefs = context.getSharedPreferences("AlarmRequestCodePrefs", Context.MODE_PRIVATE);
        String currentReqCode = prefs.getString("RequestCode", "");
        String newReqCode;

        // A missing key counts as an empty string. Each code is followed by ",", e.g.
        // "12," plus 34 gives "12,34,".
        //current request codes persisted as comma separated string
        newReqCode = Integer.toString((reqId)) + ",";
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("RequestCode", currentReqCode + newReqCode);
        editor.commit();
    }

    /**
     * Affects only the toast shown by setLeadMinutes.
     */
    public static void setToastEnabled(boolean enabled) {
        ProgramAlarms.enabled = enabled;
    }

    /**
     * Looks up the current program for each scheduled show off the main thread. onPostExecute then
     * runs on the main thread.
     */
    private static class RegisterAlarmsTask extends AsyncTask<Void, Void, List<ProgramData>> {

        private ProgramsCallback callback;

        public RegisterAlarmsTask() {
        }

        public RegisterAlarmsTask(ProgramsCallback cb) {
            this.callback = cb;
        }

        @Override
        protected List<ProgramData> doInBackground(Void... voids) {
            List<ProgramData> currentPrograms = null;
            if (getScheduledShows() != null) {
                currentPrograms = new ArrayList<ProgramData>();
                for (String s : (List<String>) getScheduledShows()) {
                    // Scheduled entries are the normalized codes with a channel suffix. Empty
                    // entries are not looked up.
                    if (s.length() > 0) {
                        currentPrograms.add(ProgramDataCache.getProgramForDate(new Date(), s));
                    }
                }
            } else {
                Logger.debug("No alarms to register...");
                currentPrograms = null;
            }
            return currentPrograms;
        }

        @Override
        protected void onPostExecute(List<ProgramData> programs) {
            // Without a callback, or with no shows stored, the loaded programs go nowhere.
            if (callback != null && programs != null) {
                this.callback.onProgramsLoaded(programs);
            }
        }

    }
}
