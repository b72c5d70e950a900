package com.evtetra.common.appsettings;

import com.evtetra.support.GlobalCommon;

/**
 * The settings the shop serves to the app (its app settings), read by key.
 */
public class SettingsRegistry {

    /**
     * The setting's value, or null when the shop serves none under that key.
     */
    public String getString(String key) {
        String value = GlobalCommon.getAppSetting(key);
        return value.isEmpty() ? null : value;
    }

    /**
     * "true" or "false" in any case; defaultValue when the setting is missing or holds anything else.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
