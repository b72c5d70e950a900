/*
 * Dagger factory that builds a RetailMediaNetworkContentComponentProvider. create wraps four
 * providers: UrlHttpsEnforcer, ViewModelFactory, Navigator and CriteoFeatureConfig. Each get call
 * resolves them in that order and forwards the values to newInstance, which constructs a new
 * component provider every time. Its dependencies match SecureLinkFactory's; only the built type
 * differs.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory;
import com.evtetra.common.utils.UrlHttpsEnforcer;

import nt.CriteoFeatureConfig;

import navigation.Navigator;

/**
 * Dagger factory for RetailMediaNetworkContentComponentProvider. It takes the same dependencies as
 * SecureViewModelFactory plus the Criteo feature config, always passed last.
 */
public final class SecureNavFactory implements Factory<RetailMediaNetworkContentComponentProvider> {
  private final Provider<UrlHttpsEnforcer> enforcerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Supplies the CriteoFeatureConfig, called extra in this class.
   */
  private final Provider<CriteoFeatureConfig> extraProvider;

  private SecureNavFactory(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider,
      Provider<CriteoFeatureConfig> extraProvider) {
    this.enforcerProvider = enforcerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navProvider = navProvider;
    this.extraProvider = extraProvider;
  }

  public static SecureNavFactory create(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider,
      Provider<CriteoFeatureConfig> extraProvider) {
    return new SecureNavFactory(enforcerProvider, viewModelFactoryProvider, navProvider, extraProvider);
  }

  public static RetailMediaNetworkContentComponentProvider newInstance(
      UrlHttpsEnforcer enforcer, ViewModelFactory vmFactory, Navigator navigator, CriteoFeatureConfig extra) {
    // Takes resolved values directly, in the same order as the component provider's constructor,
    // so it needs no providers.
    return new RetailMediaNetworkContentComponentProvider(enforcer, vmFactory, navigator, extra);
  }

  @Override
  public RetailMediaNetworkContentComponentProvider get() {
    // Providers are resolved left to right; a failure in one stops the later ones, and no
    // component provider is built.
    return newInstance(enforcerProvider.get(), viewModelFactoryProvider.get(), navProvider.get(), extraProvider.get());
  }
}
