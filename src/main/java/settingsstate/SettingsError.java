package settingsstate;

/**
 * What a settings load ended with: NONE when the settings were loaded, else the cause.
 */
public final class SettingsError {

    public static final SettingsError NONE = new SettingsError(null);

    private final Throwable cause;

    public SettingsError(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause == null ? "settings loaded" : "settings not loaded: " + cause;
    }
}
