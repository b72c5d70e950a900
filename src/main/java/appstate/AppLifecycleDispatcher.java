/*
 * Counts started activities to log the app's move to the foreground when the count leaves zero and
 * to the background when it returns to zero, and logs each memory-trim request with its level.
 */
package appstate;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Follows the app's screens to tell when the app comes to the foreground and goes to the
 * background, and logs when the system asks it to free memory.
 */
public class AppLifecycleDispatcher implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static final String TAG = "AppLifecycle";

    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the first start logs; e.g. A then B
        // start: 0→1 logs, 1→2 stays silent.
        if (startedActivities++ == 0) {
            Log.d(TAG, "app in the foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from dropping below zero on a stop with no matching start;
        // e.g. B then A stop: 2→1 silent, 1→0 logs.
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.d(TAG, "app in the background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "trim memory, level " + level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }
}
