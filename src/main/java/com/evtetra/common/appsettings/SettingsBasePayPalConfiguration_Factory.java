/*
 * Supplies SettingsBasePayPalConfiguration objects to Dagger: each get call asks the registry
 * provider for a SettingsRegistry and passes it to the constructor, so nothing is cached here.
 */
package com.evtetra.common.appsettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsBasePayPalConfiguration_Factory implements Factory<SettingsBasePayPalConfiguration> {
    private final Provider<SettingsRegistry> registryProvider;

    public SettingsBasePayPalConfiguration_Factory(Provider<SettingsRegistry> registryProvider) {
        this.registryProvider = registryProvider;
    }

    public static SettingsBasePayPalConfiguration_Factory create(Provider<SettingsRegistry> registryProvider) {
        return new SettingsBasePayPalConfiguration_Factory(registryProvider);
    }

    /**
     * Builds from a registry the caller already has, without any provider; get delegates here.
     */
    public static SettingsBasePayPalConfiguration newInstance(SettingsRegistry registry) {
        return new SettingsBasePayPalConfiguration(registry);
    }

    @Override
    public SettingsBasePayPalConfiguration get() {
        // The provider is asked on every call, so its scoping decides whether instances share one
        // registry.
        return newInstance(registryProvider.get());
    }
}
