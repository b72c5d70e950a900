package app.shipping;

import com.evtetra.models.bo.checkout.ShippingBO;

/**
 * A shipping group of the cart with its number on the payment screen, counted from 1.
 */
public class ShippingRequest {
    public final ShippingBO shipping;
    public final int shippingNumber;

    public ShippingRequest(ShippingBO shipping, int shippingNumber) {
        this.shipping = shipping;
        this.shippingNumber = shippingNumber;
    }
}
