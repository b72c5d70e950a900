package app.fullscreen;

/**
 * Layout resource ids the app's Java code inflates by name.
 */
public final class LayoutIds {

    public static final int productListItem = R.layout.product_list_item;

    private LayoutIds() {
    }
}
