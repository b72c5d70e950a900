package di.featuremanagement;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;

public final class FeatureManagementFactory implements e_2<FeatureManagementProvider> {
  private final j_2<FeatureManagementClientProviderCompat> compatProvider;

  /**
   * The provider yields a boxed Boolean that is unboxed when passed to provideFeatureManagement. A
   * null value makes get() throw NullPointerException.
   */
  private final j_2<Boolean> enabledProvider;

  private FeatureManagementFactory(j_2<FeatureManagementClientProviderCompat> compatProvider,
      j_2<Boolean> enabledProvider) {
    this.compatProvider = compatProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public FeatureManagementProvider get() {
    return provideFeatureManagement(compatProvider.get(), enabledProvider.get());
  }

  public static FeatureManagementFactory create(
      j_2<FeatureManagementClientProviderCompat> compatProvider,
      j_2<Boolean> enabledProvider) {
    return new FeatureManagementFactory(compatProvider, enabledProvider);
  }

  /**
   * Builds a new provider on each call. The flag is passed by value, so later changes reach only
   * providers built afterwards.
   */
  public static FeatureManagementProvider provideFeatureManagement(
      FeatureManagementClientProviderCompat compat, boolean enabled) {
    return new FeatureManagementProvider(compat, enabled);
  }
}
