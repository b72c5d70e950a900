/*
 * Dagger factory that builds a CartObserver from five dependencies: a UserCollectionsService, a
 * CheckoutState, a CartRepository, a SchedulerProvider and a CartObservable. create only stores
 * the providers, and no dependency is requested until get() runs. get() asks each provider once
 * and forwards the values to newInstance, which calls the CartObserver constructor with them in
 * the same order. Because the factory holds providers rather than values, separate get() calls can
 * receive different instances when the providers are unscoped.
 */
package app.productdetail;

import app.checkout.cart.UserCollectionsService;

import com.evtetra.common.utils.scheduler.SchedulerProvider;
import com.evtetra.interfaces.apiobservable.CartObservable;
import dagger.internal.Factory;
import dagger.internal.Provider;

import repository.CartRepository;

public final class CartObserverFactory implements Factory<CartObserver> {
    /**
     * cartProvider supplies the UserCollectionsService and observerProvider supplies the
     * CheckoutState. Each field sits in its type's position in the constructor.
     */
    private final Provider<UserCollectionsService> cartProvider;
    private final Provider<CheckoutState> observerProvider;
    private final Provider<CartRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CartObservable> cartObservableProvider;

    private CartObserverFactory(Provider<UserCollectionsService> cartProvider, Provider<CheckoutState> observerProvider,
                                Provider<CartRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider,
                                Provider<CartObservable> cartObservableProvider) {
        this.cartProvider = cartProvider;
        this.observerProvider = observerProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.cartObservableProvider = cartObservableProvider;
    }

    public static CartObserverFactory create(Provider<UserCollectionsService> cartProvider,
                                             Provider<CheckoutState> observerProvider,
                                             Provider<CartRepository> repositoryProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<CartObservable> cartObservableProvider) {
        return new CartObserverFactory(cartProvider, observerProvider, repositoryProvider, schedulerProvider,
                cartObservableProvider);
    }

    public static CartObserver newInstance(UserCollectionsService cart, CheckoutState observer,
                                           CartRepository repository, SchedulerProvider scheduler,
                                           CartObservable cartObservable) {
        return new CartObserver(cart, observer, repository, scheduler, cartObservable);
    }

    @Override
    public CartObserver get() {
        // The providers are called left to right in this order, so any work done while creating
        // those dependencies also happens in this order.
        return newInstance(cartProvider.get(), observerProvider.get(), repositoryProvider.get(),
                schedulerProvider.get(), cartObservableProvider.get());
    }
}
