/*
 * Wraps one SharedPreferences. A read gives the caller's default when the key is absent, and each
 * put opens its own editor and saves that single value.
 */
package com.evtetra.common.sharedprefs;

import android.content.SharedPreferences;

/**
 * Reads and writes single values of one shared-preferences file.
 */
public class SharedPreferencesProvider {

    private final SharedPreferences preferences;

    public SharedPreferencesProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply changes memory at once and writes to disk in the background, so a following read
        // sees the value even before it is saved.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
