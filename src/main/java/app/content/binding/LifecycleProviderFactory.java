/*
 * Supplies a LifecycleObserver built by DateFormats.createLifecycle and rejects a null result. The
 * factory holds no providers, and get() passes a null LifecycleHost.
 */
package app.content.binding;

import host.LifecycleHost;

public final class LifecycleProviderFactory implements dagger.internal.Factory<androidx.lifecycle.LifecycleObserver> {
    @Override
    public androidx.lifecycle.LifecycleObserver get() {
        return provideLifecycle(null);
    }

    public static androidx.lifecycle.LifecycleObserver provideLifecycle(LifecycleHost lifecycleHost) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DateFormats.createLifecycle(lifecycleHost));
    }
}
