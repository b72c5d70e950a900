package com.evtetra.analytics;

import android.util.Log;

/**
 * Logs each page and event, then hands it to the tracker it wraps.
 */
public class AnalyticsLogger extends AnalyticsTracker {

    private static final String TAG = "AnalyticsLogger";

    private final AnalyticsTracker analytics;

    public AnalyticsLogger(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackPage(String pageName) {
        Log.d(TAG, "page " + pageName);
        analytics.trackPage(pageName);
    }

    @Override
    public void track(Object event) {
        Log.d(TAG, "event " + event);
        analytics.track(event);
    }
}
