/*
 * Drives the program guide screens under Robolectric against a StubServer set up once for the
 * class. The flow covers today's list, ProgramDetail's reminder button, the ManageReminders list
 * with edit and delete, the lead-time rows in Settings, and a day picked in CyneRenCalendar. Each
 * step calls waitFor, whose lambda returns null until a view has its adapter or listener.
 * Activities are not launched for the test: the Intent each one starts is taken from its shadow
 * and replayed with buildActivity or receiveResult. Reminders are checked through
 * Alarms.isRegistered, keyed by show code.
 */
package com.evtetra.CyneRen;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.CyneRen.ManageReminders.ManageReminders;
import com.evtetra.CyneRen.showdetail.ProgramDetail;
import com.evtetra.R;
import com.evtetra.Settings.Settings;
import com.evtetra.support.Alarms;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The TV program guide: today's shows, another day from the calendar, a show's detail with its reminder,
 * the reminders list (open, delete) and their lead time.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramGuideTest {

    @BeforeClass
    public static void startServer() {
        // Only the call's effect is needed, so the server exists before any activity fetches.
        StubServer.shared();
    }

    @Test
    public void aShowOfTodaysGuideGetsAReminderThatTheRemindersListShows() {
        CyneRen guide = Robolectric.buildActivity(CyneRen.class).setup().get();
        // waitFor returns the lambda's first non-null result, and null means not ready yet.
        ListView shows = waitFor(() -> {
            ListView list = (ListView) guide.findViewById(R.id.lvCyneRen);
            return list.getAdapter() != null ? list : null;
        });
        // The stub guide has four shows, and position 3, the last one, is "Fashion Hour".
        assertEquals(4, shows.getAdapter().getCount());
        ProgramData last = (ProgramData) shows.getAdapter().getItem(3);
        assertEquals("Fashion Hour", last.getShowTitle());

        shadowOf(shows).performItemClick(3);
        // The click only records the detail Intent, and the test builds ProgramDetail from it.
        Intent detailIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(ProgramDetail.class.getName(), detailIntent.getComponent().getClassName());
        ProgramDetail detail = Robolectric.buildActivity(ProgramDetail.class, detailIntent).setup().get();
        // The button counts as ready once it has a click listener, which is the sign that the
        // detail has loaded.
        Button reminder = waitFor(() -> {
            Button button = (Button) detail.findViewById(R.id.setReminder);
            return button.hasOnClickListeners() ? button : null;
        });
        assertEquals("Fashion Hour", ((TextView) detail.findViewById(R.id.ShowVerboseTitle)).getText().toString());

        // One click must flip the label to remove_reminder and register "FSH:QVC". It also shows
        // at least two toasts, "Reminders updated" and, last, the "Show reminder set" message.
        reminder.performClick();
        assertEquals(detail.getString(R.string.remove_reminder), reminder.getText().toString());
        assertTrue(Alarms.isRegistered("FSH:QVC", RuntimeEnvironment.getApplication()));
        assertTrue(ShadowToast.showedToast("Reminders updated"));
        assertEquals("Show reminder set for Fashion Hour", ShadowToast.getTextOfLatestToast());

        // A fresh ManageReminders must list the single reminder just set.
        ManageReminders reminders = Robolectric.buildActivity(ManageReminders.class).setup().get();
        ListView list = waitFor(() -> {
            ListView view = (ListView) reminders.findViewById(R.id.listViewManageReminders);
            return view.getAdapter() != null ? view : null;
        });
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(ProgramDetail.class.getName(), shadowOf(reminders).getNextStartedActivity().getComponent().getClassName());

        // The action bar's edit button shows the row checkboxes. Checking row 0 and pressing
        // Delete removes the reminder, hides the list and shows txtNoReminders.
        reminders.getSupportActionBar().getCustomView().findViewById(R.id.btnEdit).performClick();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.CheckBox)).setChecked(true);
        reminders.findViewById(R.id.Delete).performClick();
        waitFor(() -> reminders.findViewById(R.id.txtNoReminders).getVisibility() == View.VISIBLE ? reminders : null);
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(Alarms.isRegistered("FSH:QVC", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aReminderRowReusedForAnotherReminderDeletesThatOne() {
        // Two reminders are registered directly, and the list then shows "KCH:QVC" at position 1,
        // as the assertions below require.
        Alarms.addShow("FSH:QVC", RuntimeEnvironment.getApplication());
        Alarms.addShow("KCH:QVC", RuntimeEnvironment.getApplication());
        ManageReminders reminders = Robolectric.buildActivity(ManageReminders.class).setup().get();
        ListView list = waitFor(() -> {
            ListView view = (ListView) reminders.findViewById(R.id.listViewManageReminders);
            return view.getAdapter() != null ? view : null;
        });
        assertEquals(2, list.getAdapter().getCount());
        reminders.getSupportActionBar().getCustomView().findViewById(R.id.btnEdit).performClick();

        // Passing row 0's view as convertView for position 1 reuses it. Its checkbox must then act
        // on "KCH:QVC", so "FSH:QVC" stays and "KCH:QVC" goes.
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);
        ((CheckBox) row.findViewById(R.id.CheckBox)).setChecked(true);
        reminders.findViewById(R.id.Delete).performClick();
        // The reload is done when the adapter count drops from 2 to 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? list : null);
        assertTrue(Alarms.isRegistered("FSH:QVC", RuntimeEnvironment.getApplication()));
        assertFalse(Alarms.isRegistered("KCH:QVC", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theReminderLeadTimePickedInSettingsIsKept() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        SharedPreferences alarms = settings.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        LinearLayout rows = (LinearLayout) settings.findViewById(R.id.SettingRows);
        // The lead time in the "alarms" preferences reads 15 before any row is tapped.
        assertEquals(15, alarms.getInt("leadMinutes", 0));

        // Tapping row 4 stores 60 and checks that row's box, and row 2's box must then be
        // unchecked.
        rows.getChildAt(4).performClick();

        assertEquals(60, alarms.getInt("leadMinutes", 0));
        assertTrue(((CheckBox) rows.getChildAt(4).findViewById(R.id.CheckBox)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(2).findViewById(R.id.CheckBox)).isChecked());
    }

    @Test
    public void aDayPickedInTheCalendarBringsThatDaysGuide() {
        CyneRen guide = Robolectric.buildActivity(CyneRen.class).setup().get();
        ListView shows = (ListView) guide.findViewById(R.id.lvCyneRen);
        // Keeps today's adapter so that a different instance later signals the reload.
        ListAdapter today = waitFor(shows::getAdapter);

        // The date button starts the calendar for a result, and that same Intent is passed back to
        // receiveResult as the request.
        guide.getSupportActionBar().getCustomView().findViewById(R.id.btnDate).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivity();
        CyneRenCalendar calendar = Robolectric.buildActivity(CyneRenCalendar.class, pick).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Day cells are tagged with their date in "EEEE, MMMM d, yyyy" form in the default locale,
        // and clicking tomorrow's cell sets the calendar's result.
        calendar.getWindow().getDecorView()
                .findViewWithTag(new SimpleDateFormat("EEEE, MMMM d, yyyy").format(tomorrow.getTime())).performClick();
        // Delivers the calendar's result code and Intent to the guide as the answer to the pick
        // request.
        shadowOf(guide).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        waitFor(() -> shows.getAdapter() != today ? shows : null);
        // The header's date has no comma after the weekday, unlike the cell tag, so it uses a
        // second pattern.
        assertTrue(((TextView) guide.findViewById(R.id.DateText)).getText().toString()
                .endsWith(new SimpleDateFormat("EEEE MMMM d, yyyy").format(tomorrow.getTime())));
        // Tomorrow's guide from the stub also holds four shows.
        assertEquals(4, shows.getAdapter().getCount());
    }
}
