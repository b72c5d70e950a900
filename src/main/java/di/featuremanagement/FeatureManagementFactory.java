/*
 * Builds a FeatureManagementProvider from a FeatureManagementClientProviderCompat and an enabled
 * flag for Dagger. get() reads both providers in that order and calls the constructor, so each
 * call yields a new instance. The flag arrives as a Provider of Boolean but is passed on as a
 * primitive boolean.
 */
package di.featuremanagement;

import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureManagementFactory implements Factory<FeatureManagementProvider> {
  private final Provider<FeatureManagementClientProviderCompat> compatProvider;

  /**
   * This value is boxed. Unboxing it into provideFeatureManagement's boolean parameter throws
   * NullPointerException if the provider returns null.
   */
  private final Provider<Boolean> enabledProvider;

  private FeatureManagementFactory(Provider<FeatureManagementClientProviderCompat> compatProvider,
      Provider<Boolean> enabledProvider) {
    this.compatProvider = compatProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public FeatureManagementProvider get() {
    return provideFeatureManagement(compatProvider.get(), enabledProvider.get());
  }

  public static FeatureManagementFactory create(
      Provider<FeatureManagementClientProviderCompat> compatProvider,
      Provider<Boolean> enabledProvider) {
    return new FeatureManagementFactory(compatProvider, enabledProvider);
  }

  /**
   * Static form for callers that already hold the compat object and the flag. No null check is
   * applied to compat.
   */
  public static FeatureManagementProvider provideFeatureManagement(
      FeatureManagementClientProviderCompat compat, boolean enabled) {
    return new FeatureManagementProvider(compat, enabled);
  }
}
