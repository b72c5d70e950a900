/*
 * Supplies a cartdata.CartRepository by giving a CartDataSource and a CartObservable to
 * StorageModule.provideCartRepository. Both providers are read only inside get(), so neither
 * dependency is requested until a CartRepository is needed. Each request calls the module method
 * again.
 */
package app.di.factories;

import com.evtetra.interfaces.apiobservable.CartObservable;

import cartdata.CartDataSource;

public final class CartRepositoryFactory implements dagger.internal.Factory<cartdata.CartRepository> {
  private final dagger.internal.Provider<CartDataSource> stateProvider;

  private final dagger.internal.Provider<CartObservable> observableProvider;

  private CartRepositoryFactory(dagger.internal.Provider<CartDataSource> stateProvider,
      dagger.internal.Provider<CartObservable> observableProvider) {
    this.stateProvider = stateProvider;
    this.observableProvider = observableProvider;
  }

  public static CartRepositoryFactory create(dagger.internal.Provider<CartDataSource> stateProvider,
      dagger.internal.Provider<CartObservable> observableProvider) {
    return new CartRepositoryFactory(stateProvider, observableProvider);
  }

  public static cartdata.CartRepository provideCartRepository(CartDataSource state,
      CartObservable observable) {
    // checkNotNull turns a null repository into a NullPointerException at this point.
    return dagger.internal.Preconditions.checkNotNull(StorageModule.provideCartRepository(state, observable));
  }

  @Override
  public cartdata.CartRepository get() {
    return provideCartRepository(stateProvider.get(), observableProvider.get());
  }
}
