/*
 * Returns a CartItemSource unchanged as a CheckoutItemSource. The return needs no cast, so the
 * first type is assignable to the second.
 */
package app.di.factories;

import app.checkout.cart.CartItemSource;
import app.util2.DataSource;
import checkoutflow.CheckoutItemSource;

public class ProviderAdapter {
    private DataSource source;

    public ProviderAdapter(DataSource source) {
        this.source = source;
    }

    CheckoutItemSource adapt(CartItemSource item) {
        return item;
    }
}
