package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.featuremanagement.AdobeProperties;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;

/**
 * Builds a new RelatedItemsProvider on each get().
 */
public final class FeatureFlagsManager_Factory implements e_2<RelatedItemsProvider> {
  /**
   * configProvider holds MarketingRelatedItemsSource; go by the type, not the name.
   */
  private final j_2<MarketingRelatedItemsSource> configProvider;

  private final j_2<AdobeProperties> adobePropertiesProvider;

  private final j_2<FeatureManagementClientProviderCompat> featureClientProvider;

  private FeatureFlagsManager_Factory(j_2<MarketingRelatedItemsSource> configProvider,
      j_2<AdobeProperties> adobePropertiesProvider,
      j_2<FeatureManagementClientProviderCompat> featureClientProvider) {
    this.configProvider = configProvider;
    this.adobePropertiesProvider = adobePropertiesProvider;
    this.featureClientProvider = featureClientProvider;
  }

  public static FeatureFlagsManager_Factory create(
      j_2<MarketingRelatedItemsSource> configProvider,
      j_2<AdobeProperties> adobePropertiesProvider,
      j_2<FeatureManagementClientProviderCompat> featureClientProvider) {
    return new FeatureFlagsManager_Factory(configProvider, adobePropertiesProvider, featureClientProvider);
  }

  public static RelatedItemsProvider newInstance(MarketingRelatedItemsSource config,
      AdobeProperties adobeProperties, FeatureManagementClientProviderCompat featureClient) {
    return new RelatedItemsProvider(config, adobeProperties, featureClient);
  }

  @Override
  public RelatedItemsProvider get() {
    // All three fields are resolved on every call in constructor order: source, Adobe properties,
    // then feature client.
    return newInstance(configProvider.get(), adobePropertiesProvider.get(), featureClientProvider.get());
  }
}
