/*
 * Builds RelatedItemsProvider objects from a MarketingRelatedItemsSource, AdobeProperties and a
 * FeatureManagementClientProviderCompat. Each get() resolves the three providers left to right and
 * hands the results to newInstance, which calls the constructor, so every call produces a new
 * provider object.
 */
package app.productdetail;

import com.evtetra.common.featuremanagement.AdobeProperties;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFlagsManager_Factory implements Factory<RelatedItemsProvider> {
  /**
   * Yields a MarketingRelatedItemsSource, which the constructor receives as its first argument,
   * config.
   */
  private final Provider<MarketingRelatedItemsSource> configProvider;

  private final Provider<AdobeProperties> adobePropertiesProvider;

  private final Provider<FeatureManagementClientProviderCompat> featureClientProvider;

  private FeatureFlagsManager_Factory(Provider<MarketingRelatedItemsSource> configProvider,
      Provider<AdobeProperties> adobePropertiesProvider,
      Provider<FeatureManagementClientProviderCompat> featureClientProvider) {
    this.configProvider = configProvider;
    this.adobePropertiesProvider = adobePropertiesProvider;
    this.featureClientProvider = featureClientProvider;
  }

  public static FeatureFlagsManager_Factory create(
      Provider<MarketingRelatedItemsSource> configProvider,
      Provider<AdobeProperties> adobePropertiesProvider,
      Provider<FeatureManagementClientProviderCompat> featureClientProvider) {
    return new FeatureFlagsManager_Factory(configProvider, adobePropertiesProvider, featureClientProvider);
  }

  /**
   * The argument order mirrors RelatedItemsProvider's constructor: the items source, then the
   * properties, then the feature client.
   */
  public static RelatedItemsProvider newInstance(MarketingRelatedItemsSource config,
      AdobeProperties adobeProperties, FeatureManagementClientProviderCompat featureClient) {
    return new RelatedItemsProvider(config, adobeProperties, featureClient);
  }

  @Override
  public RelatedItemsProvider get() {
    return newInstance(configProvider.get(), adobePropertiesProvider.get(), featureClientProvider.get());
  }
}
