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
import br0.e_2;
import br0.j_2;

/**
 * Each get() returns a new CartScreenFactory built from the same twelve fields, and nothing is
 * cached here.
 */
public final class CartScreenFactoryProvider implements e_2<CartScreenFactory> {
  private final j_2<DataSource> cartProvider;

  private final j_2<SettingsRegistry> settingsProvider;

  private final j_2<FeatureManagementClientProviderCompat> featureProvider;

  private final j_2<Resources> resourcesProvider;

  private final j_2<ProductItemsFactory> screenProvider;

  private final j_2<ProductItemsFactory.Options> screenStateProvider;

  private final j_2<SubmitButtonItem.Builder> builderProvider;

  private final j_2<FeatureTracker> lmProvider;

  private final j_2<PromotionsService> priceProvider;

  private final j_2<PaymentButtonItem.Builder> kn0Provider;

  private final j_2<InventoryCheck> g40Provider;

  private final j_2<RecommendationsProvider> wProvider;

  private CartScreenFactoryProvider(j_2<DataSource> cartProvider,
      j_2<SettingsRegistry> settingsProvider,
      j_2<FeatureManagementClientProviderCompat> featureProvider,
      j_2<Resources> resourcesProvider, j_2<ProductItemsFactory> screenProvider,
      j_2<ProductItemsFactory.Options> screenStateProvider,
      j_2<SubmitButtonItem.Builder> builderProvider, j_2<FeatureTracker> lmProvider,
      j_2<PromotionsService> priceProvider, j_2<PaymentButtonItem.Builder> kn0Provider,
      j_2<InventoryCheck> g40Provider, j_2<RecommendationsProvider> wProvider) {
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
   * This only stores the fields. Their order is the order in which CartScreenFactory's constructor
   * numbers its null checks, 1 to 12.
   */
  public static CartScreenFactoryProvider create(j_2<DataSource> cartProvider,
      j_2<SettingsRegistry> settingsProvider,
      j_2<FeatureManagementClientProviderCompat> featureProvider,
      j_2<Resources> resourcesProvider, j_2<ProductItemsFactory> screenProvider,
      j_2<ProductItemsFactory.Options> screenStateProvider,
      j_2<SubmitButtonItem.Builder> builderProvider, j_2<FeatureTracker> lmProvider,
      j_2<PromotionsService> priceProvider, j_2<PaymentButtonItem.Builder> kn0Provider,
      j_2<InventoryCheck> g40Provider, j_2<RecommendationsProvider> wProvider) {
    return new CartScreenFactoryProvider(cartProvider, settingsProvider, featureProvider, resourcesProvider, screenProvider, screenStateProvider, builderProvider, lmProvider, priceProvider, kn0Provider, g40Provider, wProvider);
  }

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
    // get() is never called on the fields here. CartScreenFactory calls it inside createScreen, so
    // each screen gets values fetched at that moment rather than when the factory was made. A null
    // field fails in CartScreenFactory's constructor with its parameter index.
    return newInstance(cartProvider, settingsProvider, featureProvider, resourcesProvider, screenProvider, screenStateProvider, builderProvider, lmProvider, priceProvider, kn0Provider, g40Provider, wProvider);
  }
}
