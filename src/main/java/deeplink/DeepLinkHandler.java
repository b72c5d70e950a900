package deeplink;

import android.net.Uri;

import com.evtetra.analytics.AnalyticsTracker;

/**
 * Reports the deep link a screen was opened with, if any.
 */
public class DeepLinkHandler {

    private final AnalyticsTracker analytics;

    public DeepLinkHandler(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void track(Uri uri) {
        if (uri != null) {
            analytics.trackPage("DEEP LINK " + uri);
        }
    }
}
