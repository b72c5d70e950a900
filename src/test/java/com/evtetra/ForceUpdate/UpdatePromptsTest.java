/*
 * Checks the two prompts that send the user to a store page: the forced update dialog a screen
 * raises for a version the server lists, and the rate-our-app dialog. Before each test, a package
 * with the platform store's package name is installed, and the update message's wording depends on
 * it. Both tests expect the store link to be the server's /pages/store page, so the link points at
 * the shared server.
 */
package com.evtetra.ForceUpdate;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evtetra.R;
import com.evtetra.RateOurApp.RateOurAppUtils;
import com.evtetra.Settings.Market;
import com.evtetra.support.GlobalCommon;

import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The prompts from the server's update settings: the forced update of an old version, and rate our app after an order. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void installTheStore() {
        // Only the package name is set, because its presence is all that the update message's
        // store text is checked against.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    @Test
    public void aVersionTheServerListsMustUpdateWhenALegacyScreenComesBackAfterAWhile() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int and the long version code are set to 2, so either way of reading the
        // installed version sees the same number.
        installed.versionCode = 2;
        installed.setLongVersionCode(2);
        // Setting the last update time to the epoch makes the screen come back as if after a long
        // while.
        GlobalCommon.lastUpdatedTime = new Date(0);

        Market screen = Robolectric.buildActivity(Market.class).setup().get();

        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(app.getString(R.string.force_update_dialog_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("update it from the Play Store")); // the installed store's text
        // Not cancelable, so the back key cannot dismiss it and the test goes on through the
        // positive button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/pages/store", store.getDataString());
    }

    @Test
    public void rateOurAppOpensTheStoreOrRemembersNoThanks() {
        Market screen = Robolectric.buildActivity(Market.class).setup().get();

        // showDialog is called directly on a market screen, not reached through an order.
        RateOurAppUtils.showDialog(screen);
        Dialog prompt = waitFor(ShadowDialog::getLatestDialog);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rate_our_app_market_button).performClick();
        assertEquals(server.baseUrl() + "/pages/store", shadowOf(screen).getNextStartedActivity().getDataString());

        // Clearing the prompt's preferences and resetting the recorded dialogs lets the second
        // showDialog start from scratch. It also means waitFor finds the new dialog and not the
        // first one.
        screen.getSharedPreferences("Rate Our App Preferences", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowDialog.reset();
        RateOurAppUtils.showDialog(screen);
        waitFor(ShadowDialog::getLatestDialog).findViewById(R.id.rate_our_app_no_thanks_button).performClick();
        assertTrue(screen.getSharedPreferences("Rate Our App Preferences", Context.MODE_PRIVATE)
                .getBoolean("Rate Our App No Thanks", false));
    }
}
