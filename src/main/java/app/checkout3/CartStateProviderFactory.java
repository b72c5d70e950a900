package app.checkout3;

import br0.e_2;
import br0.j_2;

import repository.CartRepository;

/**
 * Holds only the repository provider. Each get() reads it and builds a new CartStateProvider.
 */
public final class CartStateProviderFactory implements e_2<CartStateProvider> {
    private final j_2<CartRepository> cartRepositoryProvider;

    private CartStateProviderFactory(j_2<CartRepository> cartRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    public static CartStateProviderFactory create(
            j_2<CartRepository> cartRepositoryProvider) {
        return new CartStateProviderFactory(cartRepositoryProvider);
    }

    /**
     * Builds directly from a resolved repository, without going through any provider.
     */
    public static CartStateProvider newInstance(CartRepository cartRepository) {
        return new CartStateProvider(cartRepository);
    }

    @Override
    public CartStateProvider get() {
        return newInstance(cartRepositoryProvider.get());
    }
}
