/*
 * Provides the primitive result of CoreModule.isDisabled() as an injectable Boolean. get()
 * autoboxes it on each call, and create() returns one shared instance held in a nested holder
 * class.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class BuildFlagFactory implements Factory<Boolean> {
    public static BuildFlagFactory create() {
        return BuildFlagHolder.instance;
    }

    public static boolean provideBuildFlag() {
        return CoreModule.isDisabled();
    }

    @Override
    public Boolean get() {
        return provideBuildFlag();
    }

    private static final class BuildFlagHolder {
        static final BuildFlagFactory instance = new BuildFlagFactory();
    }
}
