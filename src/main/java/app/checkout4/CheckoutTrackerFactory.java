package app.checkout4;

import br0.e_2;
import br0.j_2;
import core.IdGenerator;

public final class CheckoutTrackerFactory implements e_2<CheckoutTracker> {
    private final j_2<IdGenerator> cartProvider;

    private CheckoutTrackerFactory(j_2<IdGenerator> cartProvider) {
        this.cartProvider = cartProvider;
    }

    public static CheckoutTrackerFactory create(j_2<IdGenerator> cartProvider) {
        return new CheckoutTrackerFactory(cartProvider);
    }

    public static CheckoutTracker newInstance(IdGenerator cart) {
        return new CheckoutTracker(cart);
    }

    /**
     * Resolves cartProvider on each call, so every CheckoutTracker gets the value current at that
     * time.
     */
    @Override
    public CheckoutTracker get() {
        return newInstance(cartProvider.get());
    }
}
