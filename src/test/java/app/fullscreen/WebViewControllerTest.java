/*
 * Checks the WebViewClient that WebViewController attaches to a WebView found by id inside a
 * container. Links on the configured server load in that same view. Links to other hosts and
 * mailto links go to whatever activity handles a VIEW intent. Robolectric shadows record the last
 * URL the WebView loaded and the next activity the test activity started, and those two records
 * show each routing decision.
 */
package app.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.evtetra.common.ServerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

    @Test
    public void shopLinksLoadInTheViewAndOtherHostsOpenOutside() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        // The same id is passed to WebViewController.create, and the test expects it to return
        // exactly this view.
        webView.setId(4711);
        content.addView(webView);

        WebView controlled = WebViewController.create(content, 4711).attachWebViewClient().getWebView();
        assertEquals(webView, controlled);

        String shopPage = ServerSettings.baseUrl() + "/help";
        // The return value of shouldOverrideUrlLoading is not checked; only what the client loaded
        // or started is read.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, shopPage);
        // A link under ServerSettings.baseUrl() loads into the same WebView and starts no
        // activity.
        assertEquals(shopPage, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String outside = "https://elsewhere.example/terms";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for the VIEW intent on this URL, so Robolectric's package manager
        // can resolve the intent to an activity.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(outside)), browser);
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, outside);
        // Still the shop page, so the outside link was never loaded into the view.
        assertEquals(shopPage, shadowOf(webView).getLastLoadedUrl());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(outside, started.getDataString());
    }

    @Test
    public void mailLinksOpenOutsideTheView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        webView.setId(4711);
        content.addView(webView);
        WebViewController.create(content, 4711).attachWebViewClient();

        String mail = "mailto:help@example.com";
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(mail)), mailApp);
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, mail);

        // Null means the WebView loaded nothing; the mailto link only went out as an intent.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(mail, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
