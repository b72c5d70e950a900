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

    public static final int callToOrderTitle = R.string.call_to_order_title;
    public static final int callToOrderFirstButton = R.string.call_to_order_first_button;
    public static final int callToOrderSecondButton = R.string.call_to_order_second_button;
    public static final int callToOrderDismissTestTag = R.string.call_to_order_dismiss_test_tag;
    public static final int callToOrderConfirmTestTag = R.string.call_to_order_confirm_test_tag;
    public static final int questionAndAnswerLabel = R.string.question_and_answer_label;
    public static final int specialFinancingTitle = R.string.special_financing_title;
    public static final int specialFinancingLabel = R.string.special_financing_label;
    public static final int specialFinancingDetails = R.string.special_financing_details;

    private StringIds() {
    }
}
