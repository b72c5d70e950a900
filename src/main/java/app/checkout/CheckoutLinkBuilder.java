/*
 * Builds a CheckoutSlice for a shipping list and cart state by driving a single
 * CheckoutItemsBuilder through header, lines and summary. The entryPoint is fixed at construction.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.CheckoutItemsBuilder;
import app.checkout4.CheckoutSlice;
import state.CartState;
import cartitems.CartItem;

public class CheckoutLinkBuilder implements CheckoutResultSource {

    private final CheckoutItemsBuilder checkoutBuilder;
    private final String entryPoint;

    public CheckoutLinkBuilder(CheckoutItemsBuilder checkoutBuilder, String entryPoint) {
        this.checkoutBuilder = checkoutBuilder;
        this.entryPoint = entryPoint;
    }

    @Override
    public CheckoutSlice buildResult(List<CartItem> shippingList, CartState<CartBO> cartState) {
        // The builder field lives as long as this object, so the chain starts with clear() before
        // each build; addLines receives false as its second argument.
        return checkoutBuilder.clear()
                .addHeader(entryPoint)
                .addLines(shippingList, false, cartState)
                .addSummary()
                .build();
    }
}
