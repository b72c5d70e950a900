/*
 * Supplies AppConfig from CoreModule.provideNoneOption, which needs no inputs, so one shared
 * factory instance serves every caller of create().
 */
package app.di.factories;

import config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<AppConfig> {
    public static ConfigProvider create() {
        return SingletonHolder.instance;
    }

    public static AppConfig provide() {
        return Preconditions.checkNotNullFromProvides(CoreModule.provideNoneOption());
    }

    @Override
    public AppConfig get() {
        return provide();
    }

    /**
     * The holder class is loaded, and the instance built, only on the first create() call.
     */
    private static final class SingletonHolder {
        static final ConfigProvider instance = new ConfigProvider();
    }
}
