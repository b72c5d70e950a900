/*
 * Drives the Error activity with the extras a network failure brings. Its response text is shown,
 * the call-to-order row stays hidden without a PRODUCT_NBR extra, and Try again starts
 * SplashActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the page. With a product, Call to order
 * asks in a dialog that names the product and then dials the order line from the loaded settings.
 * NetworkErrorManager.GetNetworkData picks the error texts from a URL's service and transaction,
 * and returns the shared NetworkErrorData.defaultNetworkError when none match.
 */
package com.evtetra.support;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtetra.Home.SplashActivity;
import com.evtetra.R;
import com.evtetra.Settings.Market;
import com.evtetra.v2.platform.settings.SettingsViewModel;

import core.AppState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The error page: its texts, try again back to the start, call to order for the product it was about,
 * and the texts a failed request gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPageTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    /**
     * The extras are keyed by their display names; the Error Response value is the text the first
     * test expects in tvErrorResponse.
     */
    private static Intent networkError() {
        return new Intent().putExtra("Error Title", "No Network Connection").putExtra("Error Header", "No Network Connection")
                .putExtra("Error Response", "Sorry, there is no network connection at this time.");
    }

    @Test
    public void tryAgainRestartsAtTheSplashScreen() {
        Error page = Robolectric.buildActivity(Error.class, networkError()).setup().get();
        assertEquals("Sorry, there is no network connection at this time.",
                ((TextView) page.findViewById(R.id.tvErrorResponse)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.llCallToOrderLayout).getVisibility());

        page.findViewById(R.id.ivTryAgain).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void callToOrderDialsTheOrderLineOfTheSettings() {
        new SettingsViewModel().load();
        // The settings load off the test thread, so the lambda yields null while the orderline
        // value is still empty and true once it is set; this way the dial below has a number to
        // use.
        waitFor(() -> AppState.getValue("orderline").isEmpty() ? null : true);
        Error page = Robolectric.buildActivity(Error.class, networkError().putExtra("PRODUCT_NBR", "A10001")).setup().get();

        page.findViewById(R.id.ivCallToOrder).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("A10001"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the work queued by the dialog's button has run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0142", dial.getDataString());
    }

    @Test
    public void aFailedRequestGetsTheErrorTextsOfItsServiceAndTransaction() {
        Robolectric.buildActivity(Market.class).setup();

        assertEquals("Quantity not changed",
                NetworkErrorManager.GetNetworkData("http://127.0.0.1/qwebservices/order?transaction=UpdateQuantity&Qty=2").header);
        // assertSame is used because an unknown transaction must yield the default object itself,
        // not an equal copy.
        assertSame(NetworkErrorData.defaultNetworkError,
                NetworkErrorManager.GetNetworkData("http://127.0.0.1/qwebservices/order?transaction=Unknown"));
    }
}
