/*
 * Supplies ModuleProviders.isFeatureDisabledA as a Boolean; with no inputs, a single lazily built
 * instance is returned by every create() call.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class FlagProvider4 implements Factory<Boolean> {
    public static FlagProvider4 create() {
        return SingletonHolder.instance;
    }

    public static boolean provide() {
        return ModuleProviders.isFeatureDisabledA();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class SingletonHolder {
        static final FlagProvider4 instance = new FlagProvider4();
    }
}
