/*
 * Despite its class and method names, produces an OptInFlow: get() resolves a
 * UserAttributesRepository and passes it to ApplicationModule.Companion.provideOptInFlow through
 * the static provideProductService.
 */
package app.di.factories;

import app.checkout.cart.UserAttributesRepository;
import app.repository.OptInFlow;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class ProductServiceFactory implements Factory<OptInFlow> {
    private final Provider<UserAttributesRepository> serviceProvider;

    private ProductServiceFactory(final Provider<UserAttributesRepository> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ProductServiceFactory create(final Provider<UserAttributesRepository> serviceProvider) {
        return new ProductServiceFactory(serviceProvider);
    }

    public static OptInFlow provideProductService(final UserAttributesRepository serviceProvider) {
        // Only the returned OptInFlow is null-checked; a null repository is forwarded as is.
        return checkNotNull(ApplicationModule.Companion.provideOptInFlow(serviceProvider));
    }

    @Override
    public OptInFlow get() {
        return provideProductService(serviceProvider.get());
    }
}
