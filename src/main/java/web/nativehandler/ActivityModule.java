/*
 * Holds per-activity bindings for the URL native handler screen. It upcasts a UrlHandlerHost to
 * LifecycleObserver and an ActivityBindingImpl to ActivityBinding, each returning its argument
 * unchanged. LifecycleOwnerFactory and ActivityBindingFactory call these methods.
 */
package web.nativehandler;

import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;

import com.evtetra.common.di.ActivityScope;

import urlhandler.ActivityBinding;
import urlhandler.ActivityBindingImpl;
import urlhandler.UrlHandlerHost;

public class ActivityModule {

    private final Intent intent;

    public ActivityModule(Intent intent) {
        this.intent = intent;
    }

    /**
     * Compiles only while UrlHandlerHost is assignable to LifecycleObserver. It returns the same activity
     * object.
     */
    LifecycleObserver asLifecycleOwner(UrlHandlerHost activity) {
        return activity;
    }

    @ActivityScope
    static ActivityBinding provideActivityBinding(ActivityBindingImpl activityBinding) {
        return activityBinding;
    }
}
