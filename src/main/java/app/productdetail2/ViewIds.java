/*
 * Gathers view ids from R.id under short field names, so product detail binding code looks them up
 * in one place; the class holds only constants and has no instances.
 */
package app.productdetail2;

import app.res.R;

/**
 * View ids the product detail bindings look up.
 */
public final class ViewIds {

    public static final int text = R.id.text;
    public static final int primaryText = R.id.primary_text;
    public static final int secondaryText = R.id.secondary_text;
    public static final int listHeader = R.id.list_header;
    public static final int listTitle = R.id.list_title;
    public static final int listSubtitle = R.id.list_subtitle;
    public static final int listDivider = R.id.list_divider;
    public static final int listFooter = R.id.list_footer;
    public static final int reviewList = R.id.review_list;
    /**
     * The title and icon fields drop the item_ prefix, so title means item_title, not list_title.
     */
    public static final int title = R.id.item_title;
    public static final int icon = R.id.item_icon;
    public static final int ratingText = R.id.rating_text;
    public static final int ratingBar = R.id.rating_bar;
    public static final int reviewCount = R.id.review_count;
    public static final int spacer = R.id.spacer;
    public static final int optionTag = R.id.option_tag;

    /**
     * A private constructor stops the class from being instantiated.
     */
    private ViewIds() {
    }
}
