/*
 * Keeps program reminders as a Gson JSON list in the default SharedPreferences and keeps alarms
 * and ProgramDataCache in step with it. Adding a reminder saves the program, caches it under the
 * current channel code, registers an alarm keyed by show code, a colon and the channel, and shows
 * a toast. Cancelling removes that alarm and cache entry, then drops the first stored program
 * whose show code matches. Every load also re-caches each stored program.
 */
package app.reminders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evtetra.CyneRen.entity.ProgramData;

import app.fullscreen.StringIds;

import app.util2.ProgramAlarms;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import config.ChannelResolver;

import program.guide.ProgramDataCache;
import timber.log.Timber;

public class ReminderStore {
    private static final String PREF_REMINDERS = "reminders_data_prefs";

    public static void addReminder(Context context, ProgramData program) {
        saveReminder(program, context);
        ChannelResolver.Channel channel = ChannelResolver.resolve(context);
        // When no channel resolves, the code is empty, so the alarm key becomes the show code
        // followed by a bare colon, for example "A12:".
        String channelId = channel != null ? channel.getCode() : "";
        ProgramDataCache.cacheProgramData(program, channelId);
        ProgramAlarms.addAlarm(program.getShowCode() + ":" + channelId, context);
        ProgramAlarms.resetAlarms(context);
        Toast.makeText(context, context.getString(StringIds.reminder_added_toast, program.getTitle()), Toast.LENGTH_SHORT).show();
    }

    public static void saveReminder(ProgramData programData, Context context) {
        List<ProgramData> reminders = loadReminders(context);
        // Gson returns null for the empty default string, so the first save starts from a new list
        // instead of failing.
        if (reminders == null) {
            reminders = new ArrayList<>();
        }
        reminders.add(programData);
        saveReminderList(context, reminders);
    }

    public static List<ProgramData> loadReminders(Context context) {
        List<ProgramData> reminders;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String jsonString = sharedPref.getString(PREF_REMINDERS, "");
        Type listType = new TypeToken<List<ProgramData>>() {}.getType();
        try {
            reminders = gson.fromJson(jsonString, listType);
            // This runs on every load, including the loads made inside saveReminder and
            // removeReminder, so each change re-caches every stored program.
            rescheduleReminders(reminders);
        } catch (JsonSyntaxException e) {
            Timber.e(e, "Error while parsing Reminders");
            // Stored data can't be parsed, so it is cleared
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(PREF_REMINDERS, "");
            editor.commit();
            reminders = new ArrayList<>();
        }
        return reminders;
    }

    public static void cancelReminder(Context context, String channelId, String cyneRenId) {
        // This matches the key built in addReminder only when cyneRenId is the program's show
        // code. For example, "A12" on channel "5" gives "A12:5".
        String programKey = String.format("%s:%s", cyneRenId, channelId);
        ProgramAlarms.removeAlarm(programKey, context);
        ProgramDataCache.removeProgram(programKey);
        removeReminder(context, cyneRenId);
        ProgramAlarms.resetAlarms(context);
    }

    public static void cancelReminderWithToast(Context context, String channelId, String cyneRenId, String name) {
        cancelReminder(context, channelId, cyneRenId);
        Toast.makeText(context, context.getString(StringIds.reminder_removed_toast, name), Toast.LENGTH_SHORT).show();
    }

    private static void removeReminder(Context context, String programKey) {
        List<ProgramData> programs = loadReminders(context);
        if (programs == null || programs.isEmpty()) {
            return;
        }
        Iterator<ProgramData> iterator = programs.iterator();
        while (iterator.hasNext()) {
            // The raw show code is compared with cyneRenId. Because saveReminder never checks for
            // duplicates and the break stops after the first match, extra copies of a reminder
            // stay stored.
            if (iterator.next().getShowCode().equals(programKey)) {
                iterator.remove();
                break;
            }
        }
        saveReminderList(context, programs);
    }

    private static void rescheduleReminders(List<ProgramData> reminders) {
        if (reminders != null) {
            for (ProgramData program : reminders) {
                // For example, "A12:5" splits into "A12" and "5" and is cached under "5"; a code
                // with no colon is cached under the empty string.
                String[] parts = program.getShowCode().split(":");
                ProgramDataCache.cacheProgramData(program, parts.length > 1 ? parts[1] : "");
            }
        }
    }

    private static void saveReminderList(Context context, List<ProgramData> reminders) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(PREF_REMINDERS, new Gson().toJson(reminders));
        editor.commit();
    }
}
