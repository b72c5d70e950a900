/*
 * Opens QVCWebView with URL and TITLE extras. With WRAP_HTML set, the page the URL points to on
 * the server ends up in the WebView through loadDataWithBaseURL, placed inside a div of class
 * include. With a tel: URL, the activity starts ACTION_DIAL for that number and finishes.
 */
package com.evtetra.support;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The in-app web page: a page shown inside the app's HTML wrapper, and a phone link handed to the dialer. */
@RunWith(RobolectricTestRunner.class)
public class QVCWebViewTest {

    /**
     * Kept so the tests can build page URLs from its baseUrl.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Test
    public void aWrappedPageIsShownInsideTheAppsWrapper() {
        Intent intent = new Intent().putExtra("URL", server.baseUrl() + "/pages/help/shipping")
                .putExtra("TITLE", "Shipping Information").putExtra("WRAP_HTML", true);
        QVCWebView page = Robolectric.buildActivity(QVCWebView.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wvContainer);

        // Polled because the wrapped content arrives after setup; the shadow reports null until a
        // loadDataWithBaseURL call has happened.
        ShadowWebView.LoadDataWithBaseURL shown = waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL());
        assertTrue(shown.data.contains("<div class=\"include\">"));
        assertTrue(shown.data.contains("Standard delivery takes 3 to 5 business days."));
    }

    @Test
    public void aPhoneLinkOpensTheDialer() {
        QVCWebView page = Robolectric.buildActivity(QVCWebView.class,
                new Intent().putExtra("URL", "tel:18005550142").putExtra("TITLE", "Call")).setup().get();

        // Read at once, because the dial intent is started during setup and not later.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550142", dial.getDataString());
        assertTrue(page.isFinishing());
    }
}
