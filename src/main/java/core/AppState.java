package core;

import java.util.HashMap;
import java.util.Map;

/**
 * State the screens share: the app settings loaded at the start, and the last network error with
 * what the error page needs to offer the next step.
 */
public final class AppState {

    private static final Map<String, String> settings = new HashMap<>();

    public static String networkError = "";
    public static String serverRequestUrl = "";
    public static String serverResponse = "";
    public static int errorCode;
    public static int pendingAction;
    public static boolean busy;

    private AppState() {
    }

    public static synchronized void putSettings(Map<String, String> loaded) {
        settings.clear();
        settings.putAll(loaded);
    }

    /**
     * The setting's value, or "" when the settings do not hold it.
     */
    public static synchronized String getSetting(String key) {
        String value = settings.get(key);
        return value == null ? "" : value;
    }

    public static String getValue(String key) {
        return getSetting(key);
    }
}
