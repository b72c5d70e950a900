/*
 * Dagger Factory for CartSourceImpl that hands the CheckoutSettings provider to each new instance
 * without resolving it.
 */
package app.checkout;

import app.checkout4.CheckoutSettings;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartSourceImplFactory implements Factory<CartSourceImpl> {
    private final Provider<CheckoutSettings> cartProvider;

    private CartSourceImplFactory(Provider<CheckoutSettings> cartProvider) {
        this.cartProvider = cartProvider;
    }

    public static CartSourceImplFactory create(Provider<CheckoutSettings> cartProvider) {

        return new CartSourceImplFactory(cartProvider);

    }

    public static CartSourceImpl newInstance(Lazy<CheckoutSettings> first) {
        return new CartSourceImpl(first);
    }

    @Override
    public CartSourceImpl get() {
        // Returns a fresh CartSourceImpl on each call. cartProvider is passed unresolved, so no
        // CheckoutSettings is obtained until getSummary runs.
        return new CartSourceImpl(cartProvider);
    }
}
