package app.items;

import com.evtetra.common.abtest.AbTestable;

import product.ProductDetailItem;

/**
 * The PayPal checkout button.
 */
public class PayPalButtonItem extends ProductDetailItem implements AbTestable {
    public final int buttonId;
    public boolean visible;
    public boolean enabled;

    /**
     * Whether the cart's checkout buttons stay pinned, as the running A/B test says.
     */
    public boolean pinned = true;

    public PayPalButtonItem(int buttonId) {
        super("CHECKOUT_PAYPAL_BUTTON_MODULE_IDENTIFIER");
        this.buttonId = buttonId;
    }

    @Override
    public void applyParameter(AbTestParameter parameter) {
        if ("isCartCheckoutButtonsPinned".equals(parameter.key)) {
            pinned = parameter.value;
        }
    }
}
