package di.featuremanagement;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps whatever provider the injected source returns in a new FeatureManagementCompat.
 * Nothing is reused between calls.
 */
public final class CompatFactory implements e_2<FeatureManagementCompat> {
  private final j_2<FeatureManagementProvider> providerProvider;

  private CompatFactory(j_2<FeatureManagementProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public FeatureManagementCompat get() {
    return provideCompat(providerProvider.get());
  }

  public static CompatFactory create(j_2<FeatureManagementProvider> providerProvider) {
    return new CompatFactory(providerProvider);
  }

  public static FeatureManagementCompat provideCompat(FeatureManagementProvider provider) {
    return new FeatureManagementCompat(provider);
  }
}
