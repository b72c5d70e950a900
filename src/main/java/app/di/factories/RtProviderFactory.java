/*
 * Provides an RtProvider from StorageModule.provideRtProvider, which takes no inputs, and
 * null-checks it on every get(). create() returns one factory instance, created lazily by the
 * nested holder class.
 */
package app.di.factories;

import runtime.RtProvider;
import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

public final class RtProviderFactory implements Factory<RtProvider> {
    public static RtProvider provideRtProvider() {
        return checkNotNull(StorageModule.provideRtProvider());
    }

    public static RtProviderFactory create() {
        return RtProviderHolder.instance;
    }

    @Override
    public RtProvider get() {
        return provideRtProvider();
    }

    private static final class RtProviderHolder {
        static final RtProviderFactory instance = new RtProviderFactory();
    }
}
