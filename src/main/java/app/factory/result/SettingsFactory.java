package app.factory.result;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpNavigator2;
import app.productdetail.ProductAnalyticsTracker;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.appsettings.SettingsRegistry;

public final class SettingsFactory implements e_2<RelatedItemsModuleAdapter> {
  private final j_2<SettingsRegistry> registry;

  private final j_2<PdpNavigator2> settingsProvider;

  private final j_2<RelatedItemsPriceStrategy> provider;

  private final j_2<AnalyticsUtilsWrapper> provider2;

  private final j_2<ProductAnalyticsTracker> provider3;

  private SettingsFactory(j_2<SettingsRegistry> registry,
      j_2<PdpNavigator2> settingsProvider,
      j_2<RelatedItemsPriceStrategy> provider,
      j_2<AnalyticsUtilsWrapper> provider2,
      j_2<ProductAnalyticsTracker> provider3) {
    this.registry = registry;
    this.settingsProvider = settingsProvider;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static SettingsFactory create(j_2<SettingsRegistry> registry,
      j_2<PdpNavigator2> settingsProvider,
      j_2<RelatedItemsPriceStrategy> provider,
      j_2<AnalyticsUtilsWrapper> provider2,
      j_2<ProductAnalyticsTracker> provider3) {
    return new SettingsFactory(registry, settingsProvider, provider, provider2, provider3);
  }

  /**
   * Names differ from the fields: settingsProvider supplies the PdpNavigator2, and provider3
   * supplies the ProductAnalyticsTracker passed here as service.
   */
  public static RelatedItemsModuleAdapter newInstance(SettingsRegistry registry,
      PdpNavigator2 settings, RelatedItemsPriceStrategy strategy,
      AnalyticsUtilsWrapper analytics, ProductAnalyticsTracker service) {
    return new RelatedItemsModuleAdapter(registry, settings, strategy, analytics, service);
  }

  @Override
  public RelatedItemsModuleAdapter get() {
    // All five providers are resolved on each call, and a new adapter is built. Arguments follow
    // the constructor order: registry, navigator, strategy, analytics, tracker.
    return newInstance(registry.get(), settingsProvider.get(), provider.get(), provider2.get(), provider3.get());
  }
}
