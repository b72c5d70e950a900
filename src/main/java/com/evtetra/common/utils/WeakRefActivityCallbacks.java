/*
 * Records the most recently resumed activity in a weak reference and clears it when that same
 * activity is destroyed. The other lifecycle callbacks do nothing.
 */
package com.evtetra.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the screen in the foreground, so it can be reached without being kept
 * alive.
 */
public class WeakRefActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts as an empty reference rather than null, so get is always callable and gives null
     * before any resume.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the reference. A paused activity stays held until another one
        // resumes or it is destroyed.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check. With A resumed and then B resumed, destroying A leaves B in place.
        if (current.get() == activity) {
            current.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
