/*
 * Static factory for cart divider modules: createDivider passes its four ints unchanged to the
 * Divider constructor, which tags the item with the cart divider module identifier.
 */
package app.cart;

import product.ProductDetailItem;

/**
 * Makes the cart's plain modules.
 */
public final class CartItemFactory {

    /**
     * The private constructor stops instances being made; the class has only static members.
     */
    private CartItemFactory() {
    }

    public static ProductDetailItem createDivider(int id, int backgroundColorDark, int backgroundColorLight, int height) {
        return new Divider(id, backgroundColorDark, backgroundColorLight, height);
    }

    /**
     * A line between modules, with its colours for dark and light themes.
     */
    public static class Divider extends ProductDetailItem {
        public final int id;
        public final int backgroundColorDark;
        public final int backgroundColorLight;
        public final int height;

        /**
         * The constructor is package-private, so outside app.cart a Divider comes only from
         * createDivider.
         */
        Divider(int id, int backgroundColorDark, int backgroundColorLight, int height) {
            super("CHECKOUT_SHOPPING_CART_DIVIDER_MODULE_IDENTIFIER");
            this.id = id;
            this.backgroundColorDark = backgroundColorDark;
            this.backgroundColorLight = backgroundColorLight;
            this.height = height;
        }
    }
}
