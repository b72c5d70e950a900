package com.evtetra.common.appsettings;

/**
 * The PayPal set-up the shop serves among its app settings, read through the settings registry.
 */
public class SettingsBasePayPalConfiguration {

    private final SettingsRegistry registry;

    public SettingsBasePayPalConfiguration(SettingsRegistry registry) {
        this.registry = registry;
    }
}
