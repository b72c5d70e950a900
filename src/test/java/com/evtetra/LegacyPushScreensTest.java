package com.evtetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The legacy push screens: the stored device token and the account picker. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushScreensTest {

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
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("shopper@example.com", shadowOf(screen).getResultIntent().getStringExtra("account"));
    }
}
