/*
 * Dagger Factory for CartStateProvider: create stores the repository Provider, and each get()
 * resolves it and passes the result to newInstance.
 */
package app.checkout3;

import dagger.internal.Factory;
import dagger.internal.Provider;
import repository.CartRepository;

public final class CartStateProviderFactory implements Factory<CartStateProvider> {
    private final Provider<CartRepository> cartRepositoryProvider;

    private CartStateProviderFactory(Provider<CartRepository> cartRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    public static CartStateProviderFactory create(
            Provider<CartRepository> cartRepositoryProvider) {
        return new CartStateProviderFactory(cartRepositoryProvider);
    }

    public static CartStateProvider newInstance(CartRepository cartRepository) {
        return new CartStateProvider(cartRepository);
    }

    @Override
    public CartStateProvider get() {
        // Builds a new CartStateProvider on every call; this class caches nothing.
        return newInstance(cartRepositoryProvider.get());
    }
}
