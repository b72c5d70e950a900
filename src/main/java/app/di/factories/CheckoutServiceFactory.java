/*
 * Produces a CheckoutController2 from four dependencies: a CheckoutSessionProvider, a
 * CheckoutSession, a CheckoutRepository and a Storage<CheckoutBO>. get() resolves each provider in
 * that order and passes the values to ServiceModule.Companion.provideCheckoutService through the
 * static provideCheckoutService, which null-checks the result.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import app.checkout.cart.CheckoutSessionProvider;
import session.CheckoutSession;
import checkout.CheckoutRepository;
import checkout.CheckoutController2;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class CheckoutServiceFactory implements Factory<CheckoutController2> {
    private final Provider<CheckoutSessionProvider> checkoutProvider;

    private final Provider<CheckoutSession> sessionProvider;

    /**
     * Named configProvider but supplies the CheckoutRepository, the third module argument.
     */
    private final Provider<CheckoutRepository> configProvider;

    /**
     * The storage is typed by CheckoutBO; a Provider of Storage with any other element type will
     * not fit this field.
     */
    private final Provider<Storage<CheckoutBO>> storageProvider;

    private CheckoutServiceFactory(final Provider<CheckoutSessionProvider> checkoutProvider,
            final Provider<CheckoutSession> sessionProvider,
            final Provider<CheckoutRepository> configProvider,
            final Provider<Storage<CheckoutBO>> storageProvider) {
        this.checkoutProvider = checkoutProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * The only way to build the factory; the providers are stored as given without being called,
     * so nothing is built until get() runs.
     */
    public static CheckoutServiceFactory create(final Provider<CheckoutSessionProvider> checkoutProvider,
            final Provider<CheckoutSession> sessionProvider,
            final Provider<CheckoutRepository> configProvider,
            final Provider<Storage<CheckoutBO>> storageProvider) {
        return new CheckoutServiceFactory(checkoutProvider, sessionProvider, configProvider, storageProvider);
    }

    public static CheckoutController2 provideCheckoutService(final CheckoutSessionProvider checkoutProvider,
            final CheckoutSession sessionProvider,
            final CheckoutRepository configProvider,
            final Storage<CheckoutBO> storageProvider) {
        return checkNotNull(ServiceModule.Companion
                .provideCheckoutService(checkoutProvider, sessionProvider, configProvider, storageProvider));
    }

    @Override
    public CheckoutController2 get() {
        // Each call fetches all four dependencies again; if one provider throws, the providers
        // after it are not queried.
        return provideCheckoutService(checkoutProvider.get(), sessionProvider.get(), configProvider.get(), storageProvider.get());
    }
}
