package app.content.binding;

import host.LifecycleHost;

/**
 * No fields or create method; get() hands provideLifecycle a null LifecycleHost.
 */
public final class LifecycleProviderFactory implements br0.e_2<androidx.lifecycle.p_2> {
    @Override
    public androidx.lifecycle.p_2 get() {
        return provideLifecycle(null);
    }

    public static androidx.lifecycle.p_2 provideLifecycle(LifecycleHost lifecycleHost) {
        return br0.i_2.d(DateFormats.createLifecycle(lifecycleHost));
    }
}
