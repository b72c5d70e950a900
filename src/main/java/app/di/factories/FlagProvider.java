/*
 * Supplies ModuleProviders.isFeatureEnabledA as a Boolean; it needs no inputs, so create() always
 * returns the one lazily built shared instance.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class FlagProvider implements Factory<Boolean> {
    public static FlagProvider create() {
        return SingletonHolder.instance;
    }

    public static boolean provide() {
        return ModuleProviders.isFeatureEnabledA();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class SingletonHolder {
        static final FlagProvider instance = new FlagProvider();
    }
}
