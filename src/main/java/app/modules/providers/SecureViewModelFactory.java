/*
 * Dagger factory that builds a CoreStripComponentProvider from a UrlHttpsEnforcer, a
 * ViewModelFactory and a Navigator. The constructor is private, so create is the entry point, and
 * it only stores the three providers. get resolves them on every call and passes the values to
 * newInstance, which constructs a new CoreStripComponentProvider each time.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory;
import com.evtetra.common.utils.UrlHttpsEnforcer;

import navigation.Navigator;

public final class SecureViewModelFactory implements Factory<CoreStripComponentProvider> {
  private final Provider<UrlHttpsEnforcer> enforcerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Navigator> navProvider;

  private SecureViewModelFactory(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider) {
    this.enforcerProvider = enforcerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navProvider = navProvider;
  }

  public static SecureViewModelFactory create(Provider<UrlHttpsEnforcer> enforcerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigator> navProvider) {
    return new SecureViewModelFactory(enforcerProvider, viewModelFactoryProvider, navProvider);
  }

  public static CoreStripComponentProvider newInstance(UrlHttpsEnforcer enforcer,
      ViewModelFactory vmFactory, Navigator navigator) {
    return new CoreStripComponentProvider(enforcer, vmFactory, navigator);
  }

  @Override
  public CoreStripComponentProvider get() {
    // Providers are resolved in argument order, the enforcer first and the navigator last; an
    // exception from one leaves the later ones unresolved.
    return newInstance(enforcerProvider.get(), viewModelFactoryProvider.get(), navProvider.get());
  }
}
