/*
 * Maps readable field names onto R.string ids. Each field is a static final int copied from the
 * generated R class when this class initializes, and the private constructor keeps the class a
 * holder of constants only.
 */
package app.fullscreen;

/**
 * String resource ids the app's Java code reads by name.
 */
public final class StringIds {

    /**
     * A field name and its resource name need not match: title holds the id of app_name, so check
     * the R.string name on the right before editing text.
     */
    public static final int title = R.string.app_name;
    public static final int showRemindersChannelName = R.string.show_reminders_channel_name;
    public static final int leadMinutesToast = R.string.lead_minutes_toast;
    public static final int upcomingTickerFormat = R.string.upcoming_ticker_format;
    public static final int tickerFormat = R.string.ticker_format;
    public static final int alarmMessageFormat = R.string.alarm_message_format;
    /**
     * These two fields keep the snake_case of their resources, unlike their neighbours, so
     * renaming them means changing every Java reference too.
     */
    public static final int reminder_added_toast = R.string.reminder_added_toast;
    public static final int reminder_removed_toast = R.string.reminder_removed_toast;
    public static final int clearWebViewCacheText = R.string.clear_web_view_cache_text;
    public static final int clearWebViewCacheButtonText = R.string.clear_web_view_cache_button_text;

    /**
     * The values are resource ids, not text; resolve them with Context.getString or
     * Resources.getString in that context's locale.
     */
    public static final int callToOrderTitle = R.string.call_to_order_title;
    public static final int callToOrderFirstButton = R.string.call_to_order_first_button;
    public static final int callToOrderSecondButton = R.string.call_to_order_second_button;
    public static final int callToOrderDismissTestTag = R.string.call_to_order_dismiss_test_tag;
    public static final int callToOrderConfirmTestTag = R.string.call_to_order_confirm_test_tag;
    public static final int questionAndAnswerLabel = R.string.question_and_answer_label;
    public static final int specialFinancingTitle = R.string.special_financing_title;
    public static final int specialFinancingLabel = R.string.special_financing_label;
    public static final int specialFinancingDetails = R.string.special_financing_details;

    public static final int internalHost = R.string.internal_host;
    public static final int ok = R.string.ok;
    public static final int wishlistAddFailed = R.string.wishlist_add_failed;
    public static final int wishlistAddedTitle = R.string.wishlist_added_title;
    public static final int wishlistAddedMessage = R.string.wishlist_added_message;
    public static final int continueShopping = R.string.continue_shopping;
    public static final int viewWishlist = R.string.view_wishlist;
    /**
     * These three map onto resources ending in _error, and the field names drop that suffix.
     */
    public static final int selectOptionAndSize = R.string.select_option_and_size_error;
    public static final int selectOption = R.string.select_option_error;
    public static final int selectSize = R.string.select_size_error;

    /**
     * Where a resource's text holds format placeholders, pass the id to getString(id, args), which
     * fills them in order; the id alone gives the raw pattern.
     */
    public static final int quantityPriceDisplay = R.string.quantity_price_display;
    public static final int quantityPriceText = R.string.quantity_price_text;
    public static final int discountPricePrefix = R.string.discount_price_prefix;
    public static final int priceContentDescription = R.string.price_content_description;
    public static final int priceRange = R.string.price_range;
    public static final int saleEndsDate = R.string.sale_ends_date;
    public static final int promoCodeMessage = R.string.promo_code_message;

    public static final int autoDeliveryInfoTitle = R.string.auto_delivery_info_title;
    public static final int autoDeliveryInfoMessage = R.string.auto_delivery_info_message;
    public static final int autoDeliveryInfoButtonText = R.string.auto_delivery_info_button_text;
    public static final int optionDialogButtonText = R.string.option_dialog_button_text;
    public static final int optionDialogCancelText = R.string.option_dialog_cancel_text;
    /**
     * pelmeZaButtonText points at pelmeza_button_text; the field and the resource differ in
     * casing.
     */
    public static final int pelmeZaButtonText = R.string.pelmeza_button_text;
    public static final int addToCartButtonText = R.string.add_to_cart_button_text;
    public static final int protectionPlansTitle = R.string.protection_plans_title;
    public static final int protectionPlanText = R.string.protection_plan_text;
    public static final int protectionPlanNone = R.string.protection_plan_none;
    public static final int specialPriceLabel = R.string.special_price_label;

    /**
     * Private and empty, so no instance is made and the fields are reached statically.
     */
    private StringIds() {
    }
}
