/*
 * Wraps a FeatureManagementProvider in a new FeatureManagementCompat each time get() runs, taking
 * the provider object from the injected Provider. FeatureManagementFactory in this package
 * produces the FeatureManagementProvider type that this factory consumes.
 */
package di.featuremanagement;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompatFactory implements Factory<FeatureManagementCompat> {
  /**
   * Consulted on every get() call. The factory caches nothing, so the wrapped object can differ
   * between calls.
   */
  private final Provider<FeatureManagementProvider> providerProvider;

  private CompatFactory(Provider<FeatureManagementProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public FeatureManagementCompat get() {
    return provideCompat(providerProvider.get());
  }

  public static CompatFactory create(Provider<FeatureManagementProvider> providerProvider) {
    return new CompatFactory(providerProvider);
  }

  public static FeatureManagementCompat provideCompat(FeatureManagementProvider provider) {
    return new FeatureManagementCompat(provider);
  }
}
