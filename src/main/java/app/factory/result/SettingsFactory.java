/*
 * Builds RelatedItemsModuleAdapter objects for dependency injection from five providers: the
 * settings registry, a PdpNavigator2, a price strategy, an analytics wrapper and a product
 * analytics tracker. create() stores the providers. Each get() resolves all five and passes them
 * to newInstance in that same order.
 */
package app.factory.result;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpNavigator2;
import app.productdetail.ProductAnalyticsTracker;

import com.evtetra.common.appsettings.SettingsRegistry;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsFactory implements Factory<RelatedItemsModuleAdapter> {
  private final Provider<SettingsRegistry> registry;

  /**
   * Supplies the PdpNavigator2, which becomes the second constructor argument.
   */
  private final Provider<PdpNavigator2> settingsProvider;

  private final Provider<RelatedItemsPriceStrategy> provider;

  private final Provider<AnalyticsUtilsWrapper> provider2;

  private final Provider<ProductAnalyticsTracker> provider3;

  private SettingsFactory(Provider<SettingsRegistry> registry,
      Provider<PdpNavigator2> settingsProvider,
      Provider<RelatedItemsPriceStrategy> provider,
      Provider<AnalyticsUtilsWrapper> provider2,
      Provider<ProductAnalyticsTracker> provider3) {
    this.registry = registry;
    this.settingsProvider = settingsProvider;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static SettingsFactory create(Provider<SettingsRegistry> registry,
      Provider<PdpNavigator2> settingsProvider,
      Provider<RelatedItemsPriceStrategy> provider,
      Provider<AnalyticsUtilsWrapper> provider2,
      Provider<ProductAnalyticsTracker> provider3) {
    return new SettingsFactory(registry, settingsProvider, provider, provider2, provider3);
  }

  public static RelatedItemsModuleAdapter newInstance(SettingsRegistry registry,
      PdpNavigator2 settings, RelatedItemsPriceStrategy strategy,
      AnalyticsUtilsWrapper analytics, ProductAnalyticsTracker service) {
    return new RelatedItemsModuleAdapter(registry, settings, strategy, analytics, service);
  }

  @Override
  public RelatedItemsModuleAdapter get() {
    // Every provider is called here, so unscoped ones yield new dependencies for each adapter. The
    // argument order must match the constructor's parameters.
    return newInstance(registry.get(), settingsProvider.get(), provider.get(), provider2.get(), provider3.get());
  }
}
