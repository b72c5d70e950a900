/*
 * Supplies the cart Storage holding a CartState of CartBO. It takes a CartDataSource and a
 * CartMapper from their providers and passes both to StorageModule.provideCartStorage.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;

import app.checkout.cart.CartState;
import datasources.CartDataSource;
import mappers.CartMapper;

public final class CartStorageFactory implements dagger.internal.Factory<Storage<CartState<CartBO>>> {
  private final dagger.internal.Provider<CartDataSource> cartDataSourceProvider;

  private final dagger.internal.Provider<CartMapper> cartMapperProvider;

  private CartStorageFactory(dagger.internal.Provider<CartDataSource> cartDataSourceProvider,
      dagger.internal.Provider<CartMapper> cartMapperProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartMapperProvider = cartMapperProvider;
  }

  @Override
  public Storage<CartState<CartBO>> get() {
    // Both dependencies are fetched on every get(), the data source first and the mapper second,
    // in the same order as provideCartStorage's parameters.
    return provideCartStorage(cartDataSourceProvider.get(), cartMapperProvider.get());
  }

  public static CartStorageFactory create(dagger.internal.Provider<CartDataSource> cartDataSourceProvider,
      dagger.internal.Provider<CartMapper> cartMapperProvider) {
    return new CartStorageFactory(cartDataSourceProvider, cartMapperProvider);
  }

  public static Storage<CartState<CartBO>> provideCartStorage(CartDataSource cartDataSource,
      CartMapper cartMapper) {
    // A null Storage from StorageModule is turned into an immediate NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(StorageModule.provideCartStorage(cartDataSource, cartMapper));
  }
}
