package app.productdetail2;

import app.res.R;

/**
 * The insets of an option button's background image, for a selected option and for any other.
 */
public final class ButtonInsetDimens {

    public static final int selectedInset = R.dimen.option_button_selected_inset;
    public static final int defaultInset = R.dimen.option_button_default_inset;

    private ButtonInsetDimens() {
    }
}
