package fullscreen;

import app.fullscreen.R;

/**
 * Style resource ids of the product page's dialogs.
 */
public final class DialogStyles {

    public static final int errorDialog = R.style.ProductErrorDialog;

    private DialogStyles() {
    }
}
