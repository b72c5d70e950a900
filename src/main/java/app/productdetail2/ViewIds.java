package app.productdetail2;

import app.res.R;

/**
 * View ids the product detail bindings look up.
 */
public final class ViewIds {

    public static final int text = R.id.text;
    public static final int primaryText = R.id.primary_text;
    public static final int secondaryText = R.id.secondary_text;

    private ViewIds() {
    }
}
