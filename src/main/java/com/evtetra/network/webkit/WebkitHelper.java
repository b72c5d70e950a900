package com.evtetra.network.webkit;

import android.app.Activity;

/**
 * Attached to each screen that shows web pages.
 */
public final class WebkitHelper {

    private final Activity activity;

    private WebkitHelper(Activity activity) {
        this.activity = activity;
    }

    public static WebkitHelper attach(Activity activity) {
        return new WebkitHelper(activity);
    }
}
