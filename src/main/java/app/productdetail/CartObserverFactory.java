package app.productdetail;

import br0.e_2;
import br0.j_2;

import app.checkout.cart.UserCollectionsService;

import com.evtetra.common.utils.scheduler.SchedulerProvider;
import com.evtetra.interfaces.apiobservable.CartObservable;

import repository.CartRepository;

public final class CartObserverFactory implements e_2<CartObserver> {
    private final j_2<UserCollectionsService> cartProvider;
    private final j_2<CheckoutState> observerProvider;
    private final j_2<CartRepository> repositoryProvider;
    private final j_2<SchedulerProvider> schedulerProvider;
    private final j_2<CartObservable> cartObservableProvider;

    private CartObserverFactory(j_2<UserCollectionsService> cartProvider, j_2<CheckoutState> observerProvider,
                                j_2<CartRepository> repositoryProvider, j_2<SchedulerProvider> schedulerProvider,
                                j_2<CartObservable> cartObservableProvider) {
        this.cartProvider = cartProvider;
        this.observerProvider = observerProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.cartObservableProvider = cartObservableProvider;
    }

    public static CartObserverFactory create(j_2<UserCollectionsService> cartProvider,
                                             j_2<CheckoutState> observerProvider,
                                             j_2<CartRepository> repositoryProvider,
                                             j_2<SchedulerProvider> schedulerProvider,
                                             j_2<CartObservable> cartObservableProvider) {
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
        return newInstance(cartProvider.get(), observerProvider.get(), repositoryProvider.get(),
                schedulerProvider.get(), cartObservableProvider.get());
    }
}
