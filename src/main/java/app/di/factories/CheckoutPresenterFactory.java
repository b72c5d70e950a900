package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import app.checkout3.AddressStandardizerImpl;
import app.checkout3.AddressStandardizer;
import checkoutservices.InventoryService;
import cartrules.CartRules;
import config.ConfigProvider;

/**
 * Despite the name, this produces an AddressStandardizer: ServiceModuleProviders wraps the
 * resolved AddressStandardizerImpl in a CartStatusDecorator.
 */
public final class CheckoutPresenterFactory implements e_2<AddressStandardizer> {
  /**
   * Holds the undecorated implementation. get() only ever returns it in decorated form.
   */
  private final j_2<AddressStandardizerImpl> presenterSource;

  private final j_2<InventoryService> inventoryService;

  private final j_2<CartRules> cartRules;

  private final j_2<ConfigProvider> configProvider;

  private CheckoutPresenterFactory(j_2<AddressStandardizerImpl> presenterSource,
      j_2<InventoryService> inventoryService, j_2<CartRules> cartRules,
      j_2<ConfigProvider> configProvider) {
    this.presenterSource = presenterSource;
    this.inventoryService = inventoryService;
    this.cartRules = cartRules;
    this.configProvider = configProvider;
  }

  @Override
  public AddressStandardizer get() {
    // All four providers are resolved on each get(), so every call creates a new decorator around
    // whatever presenterSource returns.
    return i_2.d(ServiceModuleProviders.createCheckoutPresenter(presenterSource.get(), inventoryService.get(), cartRules.get(), configProvider.get()));
  }

  public static CheckoutPresenterFactory create(
      j_2<AddressStandardizerImpl> presenterSource,
      j_2<InventoryService> inventoryService, j_2<CartRules> cartRules,
      j_2<ConfigProvider> configProvider) {
    return new CheckoutPresenterFactory(presenterSource, inventoryService, cartRules, configProvider);
  }

  /** Proxies {@link ServiceModuleProviders#createCheckoutPresenter(AddressStandardizerImpl, InventoryService, CartRules, ConfigProvider)}. */
  public static AddressStandardizer proxyCreateCheckoutPresenter(
      AddressStandardizerImpl source, InventoryService inventoryService, CartRules cartRules,
      ConfigProvider configProvider) {
    return i_2.d(ServiceModuleProviders.createCheckoutPresenter(source, inventoryService, cartRules, configProvider));
  }
}
