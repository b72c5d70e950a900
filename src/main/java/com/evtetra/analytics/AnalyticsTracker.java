package com.evtetra.analytics;

import android.util.Log;

/**
 * Records the pages the user sees; the last one is kept for the next page view.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private String currentPage;

    public void trackPage(String pageName) {
        Log.d(TAG, "page " + pageName + (currentPage == null ? "" : " after " + currentPage));
        currentPage = pageName;
    }

    public void track(Object event) {
        Log.d(TAG, "event " + event + (currentPage == null ? "" : " on " + currentPage));
    }
}
