/*
 * Produces a presentation.CheckoutSession from a UserProfileProvider, an AddressProvider and a
 * CartProvider through CoreModule.provideSessionPresenter. create() stores the three providers.
 * get() resolves them in field order and calls the static provideSessionManager, which reorders
 * them for the module call and null-checks the result.
 */
package app.di.factories;

import presentation.CheckoutSession;
import analytics.CartProvider;
import cart.AddressProvider;
import signin.UserProfileProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Go by the types: cartProvider supplies the AddressProvider and addressProvider supplies the
 * CartProvider, which CoreModule.provideSessionPresenter takes before the AddressProvider.
 */
public final class SessionManagerFactory implements Factory<CheckoutSession> {
    private final Provider<UserProfileProvider> userProvider;

    private final Provider<AddressProvider> cartProvider;

    private final Provider<CartProvider> addressProvider;

    private SessionManagerFactory(final Provider<UserProfileProvider> userProvider,
            final Provider<AddressProvider> cartProvider,
            final Provider<CartProvider> addressProvider) {
        this.userProvider = userProvider;
        this.cartProvider = cartProvider;
        this.addressProvider = addressProvider;
    }

    /**
     * Returns presentation.CheckoutSession, which despite the shared simple name is a different
     * type from the session.CheckoutSession that CheckoutServiceFactory consumes.
     */
    public static CheckoutSession provideSessionManager(final UserProfileProvider userProvider,
            final AddressProvider cartProvider, final CartProvider addressProvider) {
        // Worked example of the reorder: a call (u, a, c), where a is the AddressProvider and c
        // the CartProvider, reaches the module as (u, c, a).
        return checkNotNull(CoreModule.provideSessionPresenter(userProvider, addressProvider, cartProvider));
    }

    public static SessionManagerFactory create(final Provider<UserProfileProvider> userProvider,
            final Provider<AddressProvider> cartProvider,
            final Provider<CartProvider> addressProvider) {
        return new SessionManagerFactory(userProvider, cartProvider, addressProvider);
    }

    @Override
    public CheckoutSession get() {
        return provideSessionManager(userProvider.get(), cartProvider.get(), addressProvider.get());
    }
}
