/*
 * Builds a new ConfiguredInstance on each get from the ConfigProvider the wrapped provider returns
 * at that moment. create is the only way to build the factory; newInstance builds directly from a
 * given ConfigProvider.
 */
package app.di.param;

import dagger.internal.Factory;
import dagger.internal.Provider;

import config.ConfigProvider;

public final class ParamFactory implements Factory<ConfiguredInstance> {
    private final Provider<ConfigProvider> provider;


    private ParamFactory(Provider<ConfigProvider> provider) {

        this.provider = provider;
    }


    public static ParamFactory create(Provider<ConfigProvider> provider) {
        return new ParamFactory(provider);
    }


    public static ConfiguredInstance newInstance(ConfigProvider provider) {
        return new ConfiguredInstance(provider);
    }


    @Override
    public ConfiguredInstance get() {
        return newInstance(provider.get());
    }
}
