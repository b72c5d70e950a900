package app.content.binding;

import host.LifecycleHost;

/**
 * No fields or create method; get() hands provideLifecycle a null LifecycleHost.
 */
public final class LifecycleProviderFactory implements dagger.internal.Factory<androidx.lifecycle.p_2> {
    @Override
    public androidx.lifecycle.p_2 get() {
        return provideLifecycle(null);
    }

    public static androidx.lifecycle.p_2 provideLifecycle(LifecycleHost lifecycleHost) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DateFormats.createLifecycle(lifecycleHost));
    }
}
