/*
 * Contract for building a ModuleListState either from cart lines together with the cart state or
 * from a list of product detail items.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.ModuleListState;
import state.CartState;
import cart.CartLine;
import product.ProductDetailItem;

public interface PaymentSource {
    ModuleListState buildPayment(CartState<List<CartLine>> lines, CartState<CartBO> cartState);
    ModuleListState buildPaymentFor(List<ProductDetailItem> items);
}
