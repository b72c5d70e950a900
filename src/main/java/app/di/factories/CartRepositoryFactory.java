package app.di.factories;

import com.evtetra.interfaces.apiobservable.CartObservable;

import cartdata.CartDataSource;

/**
 * Supplies CartRepository by combining a CartDataSource with the CartObservable through
 * StorageModule.provideCartRepository.
 */
public final class CartRepositoryFactory implements injection.Factory<cartdata.CartRepository> {
  private final injection.Provider<CartDataSource> stateProvider;

  private final injection.Provider<CartObservable> observableProvider;

  private CartRepositoryFactory(injection.Provider<CartDataSource> stateProvider,
      injection.Provider<CartObservable> observableProvider) {
    this.stateProvider = stateProvider;
    this.observableProvider = observableProvider;
  }

  public static CartRepositoryFactory create(injection.Provider<CartDataSource> stateProvider,
      injection.Provider<CartObservable> observableProvider) {
    return new CartRepositoryFactory(stateProvider, observableProvider);
  }

  public static cartdata.CartRepository provideCartRepository(CartDataSource state,
      CartObservable observable) {
    return injection.NonNullChecker.checkNotNull(StorageModule.provideCartRepository(state, observable));
  }

  @Override
  public cartdata.CartRepository get() {
    // The data source is fetched before the observable. Neither is cached, so each call sees fresh
    // provider results.
    return provideCartRepository(stateProvider.get(), observableProvider.get());
  }
}
