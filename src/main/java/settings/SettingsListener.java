package settings;

/**
 * A screen part registered for the app settings a host screen holds.
 */
public interface SettingsListener {
}
