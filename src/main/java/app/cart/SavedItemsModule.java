package app.cart;

import product.ProductDetailItem;

/**
 * The saved-for-later list under the cart. refresh() marks it to be loaded again.
 */
public class SavedItemsModule extends ProductDetailItem {
    public final int id;
    public final boolean enabled;
    public final boolean cartEmpty;
    public boolean loaded;

    public SavedItemsModule(int id, boolean enabled, boolean cartEmpty) {
        super("CHECKOUT_SHOPPING_SAVED_ITEMS_ITEM_MODULE_IDENTIFIER");
        this.id = id;
        this.enabled = enabled;
        this.cartEmpty = cartEmpty;
    }

    public void refresh() {
        loaded = false;
    }
}
