package app.items;

import product.ProductDetailItem;

/**
 * An empty row that keeps the place of a module.
 */
public class SpacerItem extends ProductDetailItem {
    public final int id;

    public SpacerItem(int id) {
        super("COMMON_SPACER_ITEM_MODULE_IDENTIFIER");
        this.id = id;
    }
}
