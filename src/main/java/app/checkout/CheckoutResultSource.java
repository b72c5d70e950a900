/*
 * Contract that turns a list of cart items plus the cart state into a CheckoutSlice.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.CheckoutSlice;
import state.CartState;
import cartitems.CartItem;

public interface CheckoutResultSource {

    CheckoutSlice buildResult(List<CartItem> shippingList, CartState<CartBO> cartState);
}
