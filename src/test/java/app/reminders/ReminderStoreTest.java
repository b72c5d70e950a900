/*
 * Checks the reminder store and the program alarm helper against Robolectric's application context
 * and alarm manager. Adding a reminder shows a toast, stores the program and registers an alarm
 * keyed by show code and channel. Cancelling with the same channel and code is expected to remove
 * both. A second case schedules an alarm for a future program and checks that resetting clears it.
 */
package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.evtetra.CyneRen.entity.ProgramData;

import app.util2.ProgramAlarms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A show reminder: set on the chosen channel with its alarm, then cancelled with both gone. */
@RunWith(RobolectricTestRunner.class)
public class ReminderStoreTest {

    @Test
    public void aReminderIsKeptWithItsAlarmAndCancellingRemovesBoth() {
        Context context = RuntimeEnvironment.getApplication();
        // The channel is read from default preferences, and the expected alarm key joins the show
        // code and this channel with a colon.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SELECTED_CHANNEL", "QVC").commit();
        ProgramData program = new ProgramData("GB123", "Gardening", new Date(), new Date(), new ArrayList<>());

        ReminderStore.addReminder(context, program);

        assertEquals("Reminder set for Gardening", ShadowToast.getTextOfLatestToast());
        assertEquals("GB123", ReminderStore.loadReminders(context).get(0).getShowCode());
        assertTrue(ProgramAlarms.isRegistered("GB123:QVC", context));

        // cancelReminder takes the channel before the show code.
        ReminderStore.cancelReminder(context, "QVC", "GB123");

        assertTrue(ReminderStore.loadReminders(context).isEmpty());
        assertFalse(ProgramAlarms.isRegistered("GB123:QVC", context));
    }

    @Test
    public void resettingAlarmsCancelsTheAlarmsScheduledBefore() {
        Context context = RuntimeEnvironment.getApplication();
        // 3600000 ms is one hour, so the program starts an hour ahead and ends an hour after that,
        // a future slot for which one alarm is expected.
        long inAnHour = System.currentTimeMillis() + 3600000;
        ProgramData program = new ProgramData("GB123", "Gardening", new Date(inAnHour), new Date(inAnHour + 3600000), new ArrayList<>());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        ProgramAlarms.scheduleAlarms(context, List.of(program));
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        ProgramAlarms.resetAlarms(context);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
