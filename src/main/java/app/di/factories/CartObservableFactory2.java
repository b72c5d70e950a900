/*
 * Supplies the CartObservable that ModuleProviders.provideCartObservable assembles from six
 * inputs: the CartService, the storage of the cart state, a ConfigProvider, the Inventory, a
 * PromotionHelper and the storage of the CheckoutBO. Each input arrives through its own provider,
 * which is stored at construction and read only inside get(). Every get() pulls all six providers
 * and calls the module method again. Whether the same objects are reused depends on the providers
 * passed to create().
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.interfaces.apiobservable.CartObservable;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;

import app.checkout.cart.CartService;
import inventory.Inventory;
import cartstate.CartState;
import config.ConfigProvider;
import config.PromotionHelper;

public final class CartObservableFactory2 implements dagger.internal.Factory<CartObservable> {
  private final dagger.internal.Provider<CartService> cartProvider;

  /**
   * Holds storage of a CartState wrapping CartBO, unlike checkoutStorageProvider, which holds a
   * CheckoutBO. Both use the Storage type but carry different models, so swapping the two
   * providers would not compile.
   */
  private final dagger.internal.Provider<Storage<CartState<CartBO>>> cartStorageProvider;

  private final dagger.internal.Provider<ConfigProvider> pricingProvider;

  private final dagger.internal.Provider<Inventory> inventoryProvider;

  private final dagger.internal.Provider<PromotionHelper> promotionProvider;

  private final dagger.internal.Provider<Storage<CheckoutBO>> checkoutStorageProvider;

  private CartObservableFactory2(dagger.internal.Provider<CartService> cartProvider,
      dagger.internal.Provider<Storage<CartState<CartBO>>> cartStorageProvider,
      dagger.internal.Provider<ConfigProvider> pricingProvider, dagger.internal.Provider<Inventory> inventoryProvider,
      dagger.internal.Provider<PromotionHelper> promotionProvider,
      dagger.internal.Provider<Storage<CheckoutBO>> checkoutStorageProvider) {
    this.cartProvider = cartProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.pricingProvider = pricingProvider;
    this.inventoryProvider = inventoryProvider;
    this.promotionProvider = promotionProvider;
    this.checkoutStorageProvider = checkoutStorageProvider;
  }

  public static CartObservableFactory2 create(dagger.internal.Provider<CartService> cartProvider,
      dagger.internal.Provider<Storage<CartState<CartBO>>> cartStorageProvider,
      dagger.internal.Provider<ConfigProvider> pricingProvider, dagger.internal.Provider<Inventory> inventoryProvider,
      dagger.internal.Provider<PromotionHelper> promotionProvider,
      dagger.internal.Provider<Storage<CheckoutBO>> checkoutStorageProvider) {
    // Argument order must match the constructor: cart, cart storage, pricing, inventory,
    // promotion, checkout storage.
    return new CartObservableFactory2(cartProvider, cartStorageProvider, pricingProvider, inventoryProvider, promotionProvider, checkoutStorageProvider);
  }

  public static CartObservable provideCartObservable(CartService cart,
      Storage<CartState<CartBO>> cartStorage, ConfigProvider pricing, Inventory inventory,
      PromotionHelper promotion, Storage<CheckoutBO> checkoutStorage) {
    // Any null from the module method is turned into a NullPointerException by checkNotNull.
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders.provideCartObservable(cart, cartStorage, pricing, inventory, promotion, checkoutStorage));
  }

  @Override
  public CartObservable get() {
    return provideCartObservable(cartProvider.get(), cartStorageProvider.get(), pricingProvider.get(), inventoryProvider.get(), promotionProvider.get(), checkoutStorageProvider.get());
  }
}
