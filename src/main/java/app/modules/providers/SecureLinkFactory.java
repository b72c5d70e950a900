/*
 * Dagger factory that builds a RetailMediaNetworkProductCoreComponentProvider from four
 * dependencies: a UrlHttpsEnforcer, a ViewModelFactory, a Navigator and a CriteoFeatureConfig. The
 * constructor is private, so create is the only entry point. get resolves the four providers in
 * that order on every call and passes the values to newInstance, which constructs a new component
 * provider each time. SecureNavFactory takes the same four providers and differs only in the type
 * it builds.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory;
import com.evtetra.common.utils.UrlHttpsEnforcer;

import nt.CriteoFeatureConfig;

import navigation.Navigator;

public final class SecureLinkFactory implements Factory<RetailMediaNetworkProductCoreComponentProvider> {
  private final Provider<UrlHttpsEnforcer> enforcerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Supplies the CriteoFeatureConfig, named extra here and in newInstance.
   */
  private final Provider<CriteoFeatureConfig> extraProvider;

  private SecureLinkFactory(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider,
      Provider<CriteoFeatureConfig> extraProvider) {
    this.enforcerProvider = enforcerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navProvider = navProvider;
    this.extraProvider = extraProvider;
  }

  public static SecureLinkFactory create(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider,
      Provider<CriteoFeatureConfig> extraProvider) {
    return new SecureLinkFactory(enforcerProvider, viewModelFactoryProvider, navProvider, extraProvider);
  }

  /**
   * The Criteo feature config is the last constructor argument. Keep this order when adding dependencies.
   */
  public static RetailMediaNetworkProductCoreComponentProvider newInstance(
      UrlHttpsEnforcer enforcer, ViewModelFactory vmFactory, Navigator navigator, CriteoFeatureConfig extra) {
    return new RetailMediaNetworkProductCoreComponentProvider(enforcer, vmFactory, navigator, extra);
  }

  @Override
  public RetailMediaNetworkProductCoreComponentProvider get() {
    // The enforcer is resolved first and the Criteo config last. An exception from any provider
    // stops the later ones and the construction.
    return newInstance(enforcerProvider.get(), viewModelFactoryProvider.get(), navProvider.get(), extraProvider.get());
  }
}
