/*
 * Covers the older push screens without a device. A push intent is handed to the receiver service,
 * a stored token is read back by its viewer, and an account is picked through a shadowed account
 * manager. Each test sets its state through Robolectric shadows and reads the result back through
 * the same shadows.
 */
package com.evtetra;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.c2dm.C2DMBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The legacy push: a pushed message raised as a notification, the stored device token and the account picker. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushScreensTest {

    @Test
    public void aPushedMessageIsRaisedAsANotificationWithItsText() {
        Robolectric.buildActivity(Main.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        // The extras are keyed by the app's string resources, so the payload keys follow those
        // resources, not fixed names.
        Intent message = new Intent(C2DMBaseReceiver.C2DM_INTENT)
                .putExtra(context.getString(R.string.payload_text), "In the Kitchen starts in 15 minutes")
                .putExtra(context.getString(R.string.payload_sound_resource), "default")
                .putExtra(context.getString(R.string.payload_icon), "status_icon");

        // startCommand with flags 0 and start id 1 delivers the intent as one start of the
        // service.
        Robolectric.buildService(C2DMReceiver.class, message).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Yields null while no notification has been posted, so waitFor keeps polling; once one is
        // posted, the first is taken.
        Notification raised = waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty() ? null
                : shadowOf(notifications).getAllNotifications().get(0));
        // endsWith allows for any text the receiver puts before the message.
        assertTrue(raised.tickerText.toString().endsWith("In the Kitchen starts in 15 minutes"));
    }

    @Test
    public void viewTokenShowsTheTokenStoredForPush() {
        // Main reads the token under "prefs_devicetoken"; ViewToken under R.string.QVC_Device_Token_Key.
        Prefs.get(RuntimeEnvironment.getApplication()).edit().putString("prefs_devicetoken", "token-42").commit();

        ViewToken screen = Robolectric.buildActivity(ViewToken.class).setup().get();

        assertEquals("token-42", ((TextView) screen.findViewById(R.id.deviceToken)).getText().toString());
    }

    @Test
    public void accountSelectorReturnsThePickedGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("shopper@example.com", "com.google"));
        ActivityController<AccountSelector> controller = Robolectric.buildActivity(AccountSelector.class).setup();
        AccountSelector screen = controller.get();

        ListView list = screen.getListView();
        // populateItems makes the list create its rows, which performItemClick needs before it can
        // click row 0, the one account added.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked account's name comes back in the result intent under the extra "account".
        assertEquals("shopper@example.com", shadowOf(screen).getResultIntent().getStringExtra("account"));
    }
}
