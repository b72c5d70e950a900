package viewitems;

import product.ProductDetailItem;

/**
 * The title row over a list of checkout items.
 */
public class Header extends ProductDetailItem {
    public final String title;
    public final boolean visible;

    public Header(String title, boolean visible) {
        super("CHECKOUT_COMMON_HEADER_ITEM_MODULE_IDENTIFIER");
        this.title = title;
        this.visible = visible;
    }
}
