/*
 * Builds a new CheckoutTracker around the IdGenerator that the stored provider returns each time
 * get() runs; newInstance does the same for an IdGenerator the caller already holds.
 */
package app.checkout4;

import core.IdGenerator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutTrackerFactory implements Factory<CheckoutTracker> {
    private final Provider<IdGenerator> cartProvider;

    private CheckoutTrackerFactory(Provider<IdGenerator> cartProvider) {
        this.cartProvider = cartProvider;
    }

    public static CheckoutTrackerFactory create(Provider<IdGenerator> cartProvider) {
        return new CheckoutTrackerFactory(cartProvider);
    }

    public static CheckoutTracker newInstance(IdGenerator cart) {
        return new CheckoutTracker(cart);
    }

    @Override
    public CheckoutTracker get() {
        return newInstance(cartProvider.get());
    }
}
