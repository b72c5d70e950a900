/*
 * Wraps an Application.ActivityLifecycleCallbacks into an app.checkout.cart.LifecycleObserver by
 * way of StorageModule.provideLifecycleObserver. create() stores the callbacks provider, and get()
 * fetches the callbacks on each call and passes them to the static provideLifecycleObserver.
 */
package app.di.factories;

import android.app.Application;

import app.checkout.cart.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class LifecycleObserverFactory implements Factory<LifecycleObserver> {
    private final Provider<Application.ActivityLifecycleCallbacks> callbacksProvider;

    private LifecycleObserverFactory(
            final Provider<Application.ActivityLifecycleCallbacks> callbacksProvider) {
        this.callbacksProvider = callbacksProvider;
    }

    public static LifecycleObserverFactory create(
            final Provider<Application.ActivityLifecycleCallbacks> callbacksProvider) {
        return new LifecycleObserverFactory(callbacksProvider);
    }

    public static LifecycleObserver provideLifecycleObserver(
            final Application.ActivityLifecycleCallbacks callbacksProvider) {
        // The returned observer is null-checked; the callbacks argument is passed through without
        // a check.
        return checkNotNull(StorageModule.provideLifecycleObserver(callbacksProvider));
    }

    @Override
    public LifecycleObserver get() {
        return provideLifecycleObserver(callbacksProvider.get());
    }
}
