/*
 * Supplies ModuleProviders.isFeatureEnabledB as a Boolean; create() always returns one shared,
 * lazily built factory, and each get() reads the flag afresh.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class SecondFlagProvider implements Factory<Boolean> {
    public static SecondFlagProvider create() {
        return SingletonHolder.instance;
    }

    public static boolean provide() {
        return ModuleProviders.isFeatureEnabledB();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class SingletonHolder {
        static final SecondFlagProvider instance = new SecondFlagProvider();
    }
}
