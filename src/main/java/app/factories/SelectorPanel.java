package app.factories;

import app.productdetail.PdpNavigator2;

/**
 * The product page's selector panel, which leads on through the page's navigator; ChildFactory
 * builds it and SelectorHolderFactory wraps it.
 */
public class SelectorPanel {

    final PdpNavigator2 navigator;

    public SelectorPanel(PdpNavigator2 navigator) {
        this.navigator = navigator;
    }

    /**
     * Holds one panel for the parts that take it after it is built.
     */
    public static class SelectorHolder {

        final SelectorPanel panel;

        public SelectorHolder(SelectorPanel panel) {
            this.panel = panel;
        }
    }
}
