/*
 * Checks the home-screen widget. In the first test the configurator, opened for widget id 7, saves
 * the chosen refresh rate under "UpdateRate-7" and returns RESULT_OK. It must also schedule a
 * repeating alarm that sends Provider an update for that widget. In the second test Robolectric
 * creates a large widget. The test waits for its row to be visible with a click handler, and then
 * a tap must open Detail for the product number shown.
 */
package com.evtetra.Widget;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

/** The home-screen widget: its refresh rate from the configurator, and the item on air it shows. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theConfiguratorSchedulesTheWidgetsRefreshEveryChosenMinutes() {
        // Widget id 7 is carried in the standard extra. It names both the preference key and the
        // id in the update intent.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Configurator screen = Robolectric.buildActivity(Configurator.class, configure).setup().get();

        ((Spinner) screen.findViewById(R.id.spSelectUpdateRate)).setSelection(4);
        // Saving stores the rate, schedules the alarm and finishes with RESULT_OK.
        screen.findViewById(R.id.save_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Spinner position 4 stands for 15 minutes, stored per widget in "QVCWidgetPrefs".
        assertEquals(15, screen.getSharedPreferences("QVCWidgetPrefs", Context.MODE_PRIVATE).getInt("UpdateRate-7", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // 15 minutes is 15 × 60000 = 900000 ms between alarms.
        assertEquals(15 * 60000L, alarm.getIntervalMs());
        // The alarm's PendingIntent targets Provider. Its appWidgetIds array starts with widget 7.
        Intent update = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Provider.class.getName(), update.getComponent().getClassName());
        assertEquals(7, update.getIntArrayExtra("appWidgetIds")[0]);
    }

    @Test
    public void theWidgetShowsTheItemOnAirAndATapOpensIt() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Creating the widget runs Provider's update, which fetches the on-air item in the
        // background.
        int id = shadowOf(manager).createWidget(Provider.class, R.layout.large_widget);

        View widget = waitFor(() -> {
            View view = shadowOf(manager).getViewFor(id);
            View row = view.findViewById(R.id.rlRowLayout);
            // Both must hold before tapping: a visible row with no listener would make the click
            // do nothing.
            return row.getVisibility() == View.VISIBLE && row.hasOnClickListeners() ? view : null; // shown, and its tap set
        });
        String number = ((TextView) widget.findViewById(R.id.tvProductNbr)).getText().toString();
        // Only non-emptiness is checked, since the item on air comes from the stub.
        assertEquals(false, number.isEmpty());

        widget.findViewById(R.id.rlRowLayout).performClick();
        // The widget's tap starts the activity through the application, so the intent is recorded
        // there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Detail.class.getName(), opened.getComponent().getClassName());
        assertEquals(number, opened.getStringExtra("PRODUCT_NBR"));
    }
}
