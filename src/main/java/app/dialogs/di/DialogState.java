package app.dialogs.di;

import app.productdetail.PdpNavigator2;

/**
 * The product page's dialog state, with the navigator its dialogs lead through.
 */
public class DialogState {

    private final PdpNavigator2 navigator;

    public DialogState(PdpNavigator2 navigator) {
        this.navigator = navigator;
    }

    public static final class Impl {

        private final DialogState dialog;

        public Impl(DialogState dialog) {
            this.dialog = dialog;
        }
    }
}
