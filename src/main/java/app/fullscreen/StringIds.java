package app.fullscreen;

/**
 * String resource ids the app's Java code reads by name.
 */
public final class StringIds {

    public static final int showRemindersChannelName = R.string.show_reminders_channel_name;

    private StringIds() {
    }
}
