package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;

import app.checkout.cart.CartState;
import datasources.CartDataSource;
import mappers.CartMapper;

/**
 * Supplies the cart Storage that StorageModule builds from a data source and a mapper. Both are
 * fetched from their providers on every get(), so each call goes through StorageModule again.
 */
public final class CartStorageFactory implements br0.e_2<Storage<CartState<CartBO>>> {
  private final br0.j_2<CartDataSource> cartDataSourceProvider;

  private final br0.j_2<CartMapper> cartMapperProvider;

  private CartStorageFactory(br0.j_2<CartDataSource> cartDataSourceProvider,
      br0.j_2<CartMapper> cartMapperProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartMapperProvider = cartMapperProvider;
  }

  @Override
  public Storage<CartState<CartBO>> get() {
    return provideCartStorage(cartDataSourceProvider.get(), cartMapperProvider.get());
  }

  public static CartStorageFactory create(br0.j_2<CartDataSource> cartDataSourceProvider,
      br0.j_2<CartMapper> cartMapperProvider) {
    return new CartStorageFactory(cartDataSourceProvider, cartMapperProvider);
  }

  public static Storage<CartState<CartBO>> provideCartStorage(CartDataSource cartDataSource,
      CartMapper cartMapper) {
    return br0.i_2.d(StorageModule.provideCartStorage(cartDataSource, cartMapper));
  }
}
