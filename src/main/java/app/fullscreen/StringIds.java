package app.fullscreen;

/**
 * String resource ids the app's Java code reads by name.
 */
public final class StringIds {

    public static final int showRemindersChannelName = R.string.show_reminders_channel_name;
    public static final int leadMinutesToast = R.string.lead_minutes_toast;
    public static final int upcomingTickerFormat = R.string.upcoming_ticker_format;
    public static final int tickerFormat = R.string.ticker_format;
    public static final int alarmMessageFormat = R.string.alarm_message_format;

    private StringIds() {
    }
}
