/*
 * Contract for turning either a list of product detail items or a cart state into a
 * CheckoutSection.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.CheckoutSection;
import product.ProductDetailItem;
import state.CartState;

public interface CartPriceSource {
    CheckoutSection getPriceFor(List<ProductDetailItem> items);
    CheckoutSection getPrice(CartState<CartBO> cart);
}
