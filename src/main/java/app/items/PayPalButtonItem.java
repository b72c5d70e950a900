package app.items;

import product.ProductDetailItem;

/**
 * The PayPal checkout button.
 */
public class PayPalButtonItem extends ProductDetailItem {
    public final int buttonId;
    public boolean visible;
    public boolean enabled;

    public PayPalButtonItem(int buttonId) {
        super("CHECKOUT_PAYPAL_BUTTON_MODULE_IDENTIFIER");
        this.buttonId = buttonId;
    }
}
