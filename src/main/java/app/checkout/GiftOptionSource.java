/*
 * Contract for building a gift-options CheckoutState either from gift option records or from
 * product detail items.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.GiftOptionBO;

import java.util.List;

import app.checkout4.CheckoutState;
import product.ProductDetailItem;

public interface GiftOptionSource {
    public CheckoutState getGiftOptions(List<GiftOptionBO> options);
    public CheckoutState getGiftOptionsFor(List<ProductDetailItem> items);
}
