/*
 * Despite its name, yields a RequestBuilder: get() resolves a ModelDataResolver and a
 * RequestConfigurator and passes them in that order to ServiceModuleProviders.createRouter through
 * the static provideWishlist.
 */
package app.di.factories;

import app.resolver.ModelDataResolver;
import app.checkout.RequestConfigurator;
import app.checkout.RequestBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class WishlistFactory implements Factory<RequestBuilder> {
    /**
     * Named storeProvider but supplies the ModelDataResolver, the first argument.
     */
    private final Provider<ModelDataResolver> storeProvider;

    /**
     * Named userProvider but supplies the RequestConfigurator, the second argument.
     */
    private final Provider<RequestConfigurator> userProvider;

    private WishlistFactory(final Provider<ModelDataResolver> storeProvider,
            final Provider<RequestConfigurator> userProvider) {
        this.storeProvider = storeProvider;
        this.userProvider = userProvider;
    }

    public static WishlistFactory create(final Provider<ModelDataResolver> storeProvider,
            final Provider<RequestConfigurator> userProvider) {
        return new WishlistFactory(storeProvider, userProvider);
    }

    public static RequestBuilder provideWishlist(final ModelDataResolver storeProvider,
            final RequestConfigurator userProvider) {
        // A null RequestBuilder from createRouter becomes a NullPointerException here.
        return checkNotNull(ServiceModuleProviders.createRouter(storeProvider, userProvider));
    }

    @Override
    public RequestBuilder get() {
        return provideWishlist(storeProvider.get(), userProvider.get());
    }
}
