/*
 * Exposes the primitive result of CoreModule.isEnabled() as an injectable Boolean through one
 * shared, lazily created factory instance; a primitive needs no null check, and get() autoboxes
 * it.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class BooleanFeatureFactory implements Factory<Boolean> {
    public static BooleanFeatureFactory create() {
        return BooleanFeatureHolder.instance;
    }

    public static boolean provideBooleanFeature() {
        return CoreModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideBooleanFeature();
    }

    private static final class BooleanFeatureHolder {
        static final BooleanFeatureFactory instance = new BooleanFeatureFactory();
    }
}
