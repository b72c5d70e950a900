/*
 * Produces a CartSummary by resolving a lazily held CheckoutSettings and walking a chain of
 * accessor calls from it.
 */
package app.checkout;

import checkout.CartSummary;
import app.checkout4.CheckoutSettings;
import dagger.Lazy;

public class CartSourceImpl implements CartSource {

    private final Lazy<CheckoutSettings> cartProvider;

    public CartSourceImpl(Lazy<CheckoutSettings> cartProvider) {
        this.cartProvider = cartProvider;
    }

    @Override
    public CartSummary getSummary() {
        // The Lazy is resolved on the first call, not at construction, and each call then walks
        // a(), b() and c() afresh.
        return cartProvider.get()
                .a()
                .b()
                .c();
    }
}
