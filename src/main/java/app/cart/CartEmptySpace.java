package app.cart;

import product.ProductDetailItem;

/**
 * The blank space an empty cart shows in place of its message.
 */
public class CartEmptySpace extends ProductDetailItem {
    public CartEmptySpace() {
        super("CHECKOUT_SHOPPING_CART_EMPTY_SPACE_MODULE_IDENTIFIER");
    }
}
