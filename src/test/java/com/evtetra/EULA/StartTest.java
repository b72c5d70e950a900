/*
 * Walks the app's start through its screens: the EULA page, the splash screen reached by agreeing,
 * and what the splash does with the expiry setting the shared server hands out. Each test builds
 * the EULA page, follows the intent it queues, and waits on the main looper for the splash to
 * react. Tests change the expiry on the shared server, so an after-hook restores it for the next
 * test. waitFor is public and static, so other test classes poll the same way.
 */
package com.evtetra.EULA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtetra.Home.HomePage;
import com.evtetra.Home.SplashActivity;
import com.evtetra.R;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The start as a user goes through it: the EULA, the settings Splash loads from the web services,
 * and its expiry gate.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept so that tests can change the shared server's settings.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @After
    public void restoreSettings() {
        // Runs after every test, so a test that sets the expiry to NOW does not leak into the
        // others.
        server.setSetting("expires", "2027-12-31");
    }

    @Test
    public void agreeingAndDismissingTheExpiryNoticeOpensHome() {
        SplashActivity splash = acceptEula();

        // getLatestAlertDialog is null until a dialog has been shown, so waitFor keeps polling
        // until the notice exists.
        AlertDialog notice = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("This version of the app stops working"));
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        HomePage page = Robolectric.buildActivity(HomePage.class, home).setup().get();
        assertNotNull(page.findViewById(R.id.drawer_layout));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anExpiryOfNowStopsTheAppAtTheNoLongerSupportedPage() {
        server.setSetting("expires", "NOW");
        SplashActivity splash = acceptEula();

        // findViewById returns null until the view exists, and that null is what waitFor polls
        // past.
        View upgrade = waitFor(() -> splash.findViewById(R.id.ivNoLongerSupported));
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningTheEulaClosesTheApp() {
        EulaPage eula = Robolectric.buildActivity(EulaPage.class).setup().get();

        eula.findViewById(R.id.btnDecline).performClick();

        assertTrue(eula.isFinishing());
        assertNull(shadowOf(eula).getNextStartedActivity());
    }

    @Test
    public void anAcceptedEulaIsNotShownAgain() {
        acceptEula();

        // Agreeing once is remembered beyond the first page, so a second page has no Agree button
        // and moves straight on to the splash.
        EulaPage second = Robolectric.buildActivity(EulaPage.class).setup().get();

        assertNull(second.findViewById(R.id.btnAgreed));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    private static SplashActivity acceptEula() {
        EulaPage eula = Robolectric.buildActivity(EulaPage.class).setup().get();
        eula.findViewById(R.id.btnAgreed).performClick();
        Intent next = shadowOf(eula).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, next).setup().get();
    }

    /**
     * Lets the main looper run, its clock going on with the time waited, until the value appears while
     * the app loads in the background.
     */
    public static <T> T waitFor(Supplier<T> value) {
        // Each of the 200 rounds advances the looper's clock by 25 ms and then sleeps 25 ms of
        // real time, about 5 seconds in all. An interrupt ends the loop early and reaches the same
        // failure.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("nothing appeared within 5 seconds");
    }
}
