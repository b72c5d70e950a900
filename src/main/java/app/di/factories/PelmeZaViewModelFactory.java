/*
 * Dagger factory for the CartRepository that ServiceModule's companion provideCartRepository
 * assembles from six dependencies. These are a UserAccountRepositoryImpl, a CartProvider, a
 * SetupTracker, a CheckoutRepository, a CartObservable and a Converter from PelmeZaBO to CartItem.
 * get() reads every provider once per call and forwards the values in that fixed order. provide()
 * throws NullPointerException if the module returns null, and the private constructor leaves
 * create() as the entry point.
 */
package app.di.factories;

import com.evtetra.common.model.dto.cart.requestbody.CartItem;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.interfaces.apiobservable.CartObservable;
import com.evtetra.internals.pelmeza.PelmeZaBO;

import app.checkout3.UserAccountRepositoryImpl;
import tracking.SetupTracker;
import analytics.CartProvider;
import repository.CartRepository;
import checkout.CheckoutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PelmeZaViewModelFactory implements Factory<CartRepository> {
  /**
   * Each field feeds the provide() parameter of the same name, in declaration order.
   * provideCartRepository receives them by position, so match them by type and position when
   * editing.
   */
  private final Provider<UserAccountRepositoryImpl> repository;

  private final Provider<CartProvider> accountManager;

  private final Provider<SetupTracker> authStore;

  private final Provider<CheckoutRepository> priceStore;

  private final Provider<CartObservable> cartObservable;

  /**
   * A converter from PelmeZaBO values to the CartItem request-body type. Dagger matches bindings
   * by exact type, so these generic arguments must match the bound Converter exactly.
   */
  private final Provider<Converter<PelmeZaBO, CartItem>> converter;

  private PelmeZaViewModelFactory(Provider<UserAccountRepositoryImpl> repository,
      Provider<CartProvider> accountManager, Provider<SetupTracker> authStore,
      Provider<CheckoutRepository> priceStore, Provider<CartObservable> cartObservable,
      Provider<Converter<PelmeZaBO, CartItem>> converter) {
    this.repository = repository;
    this.accountManager = accountManager;
    this.authStore = authStore;
    this.priceStore = priceStore;
    this.cartObservable = cartObservable;
    this.converter = converter;
  }

  @Override
  public CartRepository get() {
    return provide(repository.get(), accountManager.get(), authStore.get(), priceStore.get(), cartObservable.get(), converter.get());
  }

  public static PelmeZaViewModelFactory create(Provider<UserAccountRepositoryImpl> repository,
      Provider<CartProvider> accountManager, Provider<SetupTracker> authStore,
      Provider<CheckoutRepository> priceStore, Provider<CartObservable> cartObservable,
      Provider<Converter<PelmeZaBO, CartItem>> converter) {
    return new PelmeZaViewModelFactory(repository, accountManager, authStore, priceStore, cartObservable, converter);
  }

  public static CartRepository provide(UserAccountRepositoryImpl repository,
      CartProvider accountManager, SetupTracker authStore, CheckoutRepository priceStore,
      CartObservable cartObservable, Converter<PelmeZaBO, CartItem> converter) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.provideCartRepository(repository, accountManager, authStore, priceStore, cartObservable, converter));
  }
}
