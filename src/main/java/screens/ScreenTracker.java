package screens;

import com.evtetra.analytics.AnalyticsTracker;

/**
 * Reports the screen the user is on.
 */
public class ScreenTracker {

    private final AnalyticsTracker analytics;

    public ScreenTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackScreen(String pageTitle) {
        analytics.trackPage(pageTitle);
    }
}
