package com.evtetra.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtetra.web.URLNativeHandler;

/**
 * Opens the links that push messages and deferred deep links carry.
 */
public class PushManager {

    public void openDeepLink(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri, activity, URLNativeHandler.class));
    }
}
