/*
 * Supplies ModuleProviders.isFeatureEnabledC as a Boolean; the flag is read again on every get(),
 * and create() always returns one shared instance.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class FlagProvider3 implements Factory<Boolean> {
    public static FlagProvider3 create() {
        return SingletonHolder.instance;
    }

    public static boolean provide() {
        return ModuleProviders.isFeatureEnabledC();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class SingletonHolder {
        static final FlagProvider3 instance = new FlagProvider3();
    }
}
