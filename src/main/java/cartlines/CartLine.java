/*
 * Holds one cart line's display data in public final fields, set once by the constructor.
 */
package cartlines;

import cartitems.CartItem;
import product.ProductDetailItem;

/**
 * A cart line in the checkout list; lines added together share one id.
 */
public class CartLine extends ProductDetailItem {
    public final int id;
    public final boolean directOrder;
    public final CartItem item;
    public final boolean sameDelivery;
    public final String label;
    public final String categoryLabel;

    public CartLine(int id, boolean directOrder, CartItem item, boolean sameDelivery, String label, String categoryLabel) {
        // Every line passes the same module identifier to ProductDetailItem, whatever its item or
        // label.
        super("CHECKOUT_CART_LINE_ITEM_MODULE_IDENTIFIER");
        this.id = id;
        this.directOrder = directOrder;
        this.item = item;
        this.sameDelivery = sameDelivery;
        this.label = label;
        this.categoryLabel = categoryLabel;
    }
}
