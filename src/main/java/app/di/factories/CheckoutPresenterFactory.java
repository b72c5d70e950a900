/*
 * Feeds ServiceModuleProviders.createCheckoutPresenter through a Dagger Factory of
 * AddressStandardizer. get() resolves the source, inventory service, cart rules and config and
 * passes them on; as ServiceModuleProviders shows, the result is a CartStatusDecorator around the
 * resolved AddressStandardizerImpl. The static proxy skips the providers and takes the four values
 * directly.
 */
package app.di.factories;

import app.checkout3.AddressStandardizerImpl;
import app.checkout3.AddressStandardizer;
import checkoutservices.InventoryService;
import cartrules.CartRules;
import config.ConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CheckoutPresenterFactory implements Factory<AddressStandardizer> {
  private final Provider<AddressStandardizerImpl> presenterSource;

  /**
   * This is checkoutservices.InventoryService, not the controllers.InventoryService that
   * CoreModule.provideCartPresenter returns, so that binding does not satisfy this provider.
   */
  private final Provider<InventoryService> inventoryService;

  private final Provider<CartRules> cartRules;

  private final Provider<ConfigProvider> configProvider;

  private CheckoutPresenterFactory(Provider<AddressStandardizerImpl> presenterSource,
      Provider<InventoryService> inventoryService, Provider<CartRules> cartRules,
      Provider<ConfigProvider> configProvider) {
    this.presenterSource = presenterSource;
    this.inventoryService = inventoryService;
    this.cartRules = cartRules;
    this.configProvider = configProvider;
  }

  @Override
  public AddressStandardizer get() {
    // Java evaluates the four get() calls left to right, so the presenter source is resolved
    // before the inventory service, cart rules and config.
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.createCheckoutPresenter(presenterSource.get(), inventoryService.get(), cartRules.get(), configProvider.get()));
  }

  public static CheckoutPresenterFactory create(
      Provider<AddressStandardizerImpl> presenterSource,
      Provider<InventoryService> inventoryService, Provider<CartRules> cartRules,
      Provider<ConfigProvider> configProvider) {
    return new CheckoutPresenterFactory(presenterSource, inventoryService, cartRules, configProvider);
  }

  /** Proxies {@link ServiceModuleProviders#createCheckoutPresenter(AddressStandardizerImpl, InventoryService, CartRules, ConfigProvider)}. */
  public static AddressStandardizer proxyCreateCheckoutPresenter(
      AddressStandardizerImpl source, InventoryService inventoryService, CartRules cartRules,
      ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.createCheckoutPresenter(source, inventoryService, cartRules, configProvider));
  }
}
