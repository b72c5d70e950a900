package core;

import com.evtetra.support.GlobalCommon;

/**
 * The app's settings store.
 */
public interface AppSettings {

    /**
     * A setting of the app settings the shop serves; defaultValue when it has none.
     */
    default String getString(String key, String defaultValue) {
        String value = GlobalCommon.getAppSetting(key);
        return value.isEmpty() ? defaultValue : value;
    }

    /**
     * "true" or "false" in any case; defaultValue when the setting is missing or holds anything else.
     */
    default boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, "");
        return "true".equalsIgnoreCase(value) || (!"false".equalsIgnoreCase(value) && defaultValue);
    }
}
