/*
 * Collects static provider methods for checkout services. createCheckoutPresenter and createRouter
 * each build a new object around their inputs, createCardService builds the card data service,
 * provideConsumer turns CheckoutController into a Consumer, and the rest return shared INSTANCE
 * singletons. The class is abstract and stateless, so callers use the methods statically.
 */
package app.di.factories;

import app.checkout3.AddressStandardizer;
import app.checkout3.AddressStandardizerImpl;
import address.AddressState;
import app.checkout3.CartStatusDecorator;
import app.checkout.DecoratingRequestBuilder;
import app.checkout.RequestBuilder;
import app.checkout.RequestConfigurator;
import cardservice.CardDataService;
import com.evtetra.common.interfaces.Consumer;
import config.ConfigProvider;
import checkout.CheckoutController;
import checkoutservices.InventoryService;
import defaults.AnyState;
import defaults.SimpleProvider;
import app.checkout4.CheckoutFormBuilder;
import app.checkout4.StatusRequest;
import remote.ConfigHolder;
import remote.DataService;
import remote.ServiceConfig;
import app.resolver.ModelDataResolver;
import cartrules.CartRules;
import javax.inject.Provider;

public abstract class ServiceModuleProviders {
  static DataService<StatusRequest> createCardService(Provider<CheckoutFormBuilder> configurator, ServiceConfig config) {
    // A new ConfigHolder is made per call around the resolved config, while the configurator is
    // passed on still as a Provider.
    return new CardDataService(configurator, new ConfigHolder(config));
  }

  static AddressStandardizer createCheckoutPresenter(AddressStandardizerImpl source,
      InventoryService inventoryService, CartRules cartRules, ConfigProvider configProvider) {
    return new CartStatusDecorator(source, inventoryService, cartRules, configProvider);
  }

  static Consumer<CheckoutController> provideConsumer() {
    // Each consumed CheckoutController has its execute method called; a null controller throws
    // NullPointerException when consumed.
    return CheckoutController::execute;
  }

  static RequestBuilder createRouter(ModelDataResolver modelDataResolver, RequestConfigurator configurator) {
    return new DecoratingRequestBuilder(modelDataResolver, configurator);
  }

  static SimpleProvider provideDefaultScope() {
    return SimpleProvider.INSTANCE;
  }

  /**
   * provideEmptyState, provideNoneState and provideDefaultState all return the same
   * AddressState.INSTANCE, so the three cannot be told apart by identity.
   */
  static AddressState provideEmptyState() {
    return AddressState.INSTANCE;
  }

  static AddressState provideNoneState() {
    return AddressState.INSTANCE;
  }

  static AnyState provideAnyState() {
    return AnyState.INSTANCE;
  }

  static AddressState provideDefaultState() {
    return AddressState.INSTANCE;
  }
}
