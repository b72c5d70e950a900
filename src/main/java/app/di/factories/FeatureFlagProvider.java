/*
 * Supplies the Boolean returned by CoreModule.isLegacyMode; create() hands out one shared factory,
 * and get() boxes the primitive result on each call.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class FeatureFlagProvider implements Factory<Boolean> {
    public static FeatureFlagProvider create() {
        return SingletonHolder.instance;
    }

    public static boolean provide() {
        return CoreModule.isLegacyMode();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class SingletonHolder {
        static final FeatureFlagProvider instance = new FeatureFlagProvider();
    }
}
