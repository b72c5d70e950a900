/*
 * Supplies CartScreenFactory instances through Dagger's Factory interface. create stores twelve
 * dagger.internal providers, and get() hands those same provider objects, unresolved, to
 * newInstance, which builds a new CartScreenFactory around them. Nothing is resolved here:
 * dependencies are fetched only when CartScreenFactory.createScreen runs, once per cart. Passing
 * dagger.internal.Provider where newInstance expects javax.inject.Provider compiles because the
 * former is a subtype of the latter.
 */
package app.checkout4;

import android.content.res.Resources;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;

import app.inventory.InventoryCheck;
import app.items.SubmitButtonItem;
import app.featuretracking.FeatureTracker;
import app.promotions.PromotionsService;
import app.paymentbutton.PaymentButtonItem;
import app.data.DataSource;
import app.data.ProductItemsFactory;
import app.recommendations.RecommendationsProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartScreenFactoryProvider implements Factory<CartScreenFactory> {
  /**
   * Every field is passed through untouched, and this class never calls get() on any of them.
   */
  private final Provider<DataSource> cartProvider;

  private final Provider<SettingsRegistry> settingsProvider;

  private final Provider<FeatureManagementClientProviderCompat> featureProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ProductItemsFactory> screenProvider;

  private final Provider<ProductItemsFactory.Options> screenStateProvider;

  private final Provider<SubmitButtonItem.Builder> builderProvider;

  private final Provider<FeatureTracker> lmProvider;

  private final Provider<PromotionsService> priceProvider;

  private final Provider<PaymentButtonItem.Builder> kn0Provider;

  private final Provider<InventoryCheck> g40Provider;

  private final Provider<RecommendationsProvider> wProvider;

  /**
   * Private, so construction goes through create. No null checks happen here. A null provider is
   * caught later by the CartScreenFactory constructor, which reports its 1-based position.
   */
  private CartScreenFactoryProvider(Provider<DataSource> cartProvider,
      Provider<SettingsRegistry> settingsProvider,
      Provider<FeatureManagementClientProviderCompat> featureProvider,
      Provider<Resources> resourcesProvider, Provider<ProductItemsFactory> screenProvider,
      Provider<ProductItemsFactory.Options> screenStateProvider,
      Provider<SubmitButtonItem.Builder> builderProvider, Provider<FeatureTracker> lmProvider,
      Provider<PromotionsService> priceProvider, Provider<PaymentButtonItem.Builder> kn0Provider,
      Provider<InventoryCheck> g40Provider, Provider<RecommendationsProvider> wProvider) {
    this.cartProvider = cartProvider;
    this.settingsProvider = settingsProvider;
    this.featureProvider = featureProvider;
    this.resourcesProvider = resourcesProvider;
    this.screenProvider = screenProvider;
    this.screenStateProvider = screenStateProvider;
    this.builderProvider = builderProvider;
    this.lmProvider = lmProvider;
    this.priceProvider = priceProvider;
    this.kn0Provider = kn0Provider;
    this.g40Provider = g40Provider;
    this.wProvider = wProvider;
  }

  /**
   * All twelve provider types differ, so passing the arguments out of order fails to compile
   * rather than miswiring.
   */
  public static CartScreenFactoryProvider create(Provider<DataSource> cartProvider,
      Provider<SettingsRegistry> settingsProvider,
      Provider<FeatureManagementClientProviderCompat> featureProvider,
      Provider<Resources> resourcesProvider, Provider<ProductItemsFactory> screenProvider,
      Provider<ProductItemsFactory.Options> screenStateProvider,
      Provider<SubmitButtonItem.Builder> builderProvider, Provider<FeatureTracker> lmProvider,
      Provider<PromotionsService> priceProvider, Provider<PaymentButtonItem.Builder> kn0Provider,
      Provider<InventoryCheck> g40Provider, Provider<RecommendationsProvider> wProvider) {
    return new CartScreenFactoryProvider(cartProvider, settingsProvider, featureProvider, resourcesProvider, screenProvider, screenStateProvider, builderProvider, lmProvider, priceProvider, kn0Provider, g40Provider, wProvider);
  }

  /**
   * Accepts plain javax.inject providers, so it also works with providers that are not
   * dagger.internal ones. The CartScreenFactory constructor null-checks each one and throws
   * NullPointerException with an index from 1 to 12.
   */
  public static CartScreenFactory newInstance(javax.inject.Provider<DataSource> cartProvider,
      javax.inject.Provider<SettingsRegistry> settingsProvider,
      javax.inject.Provider<FeatureManagementClientProviderCompat> featureProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<ProductItemsFactory> screenProvider,
      javax.inject.Provider<ProductItemsFactory.Options> screenStateProvider, javax.inject.Provider<SubmitButtonItem.Builder> builderProvider,
      javax.inject.Provider<FeatureTracker> lmProvider, javax.inject.Provider<PromotionsService> priceProvider,
      javax.inject.Provider<PaymentButtonItem.Builder> kn0Provider, javax.inject.Provider<InventoryCheck> g40Provider,
      javax.inject.Provider<RecommendationsProvider> wProvider) {
    return new CartScreenFactory(cartProvider, settingsProvider, featureProvider, resourcesProvider, screenProvider, screenStateProvider, builderProvider, lmProvider, priceProvider, kn0Provider, g40Provider, wProvider);
  }

  @Override
  public CartScreenFactory get() {
    // Each call creates a separate CartScreenFactory, but all of them share these same provider
    // objects, so any caching those providers do carries over between factories.
    return newInstance(cartProvider, settingsProvider, featureProvider, resourcesProvider, screenProvider, screenStateProvider, builderProvider, lmProvider, priceProvider, kn0Provider, g40Provider, wProvider);
  }
}
