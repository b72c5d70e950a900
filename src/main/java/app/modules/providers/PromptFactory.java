/*
 * Dagger factory that builds a CoreHeaderComponentProvider from a Navigator, supplied through the
 * field named routeProvider. Each get call resolves that provider and constructs a new
 * CoreHeaderComponentProvider through newInstance.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import navigation.Navigator;

public final class PromptFactory implements Factory<CoreHeaderComponentProvider> {
  private final Provider<Navigator> routeProvider;

  private PromptFactory(Provider<Navigator> routeProvider) {
    this.routeProvider = routeProvider;
  }

  public static PromptFactory create(Provider<Navigator> routeProvider) {
    return new PromptFactory(routeProvider);
  }

  public static CoreHeaderComponentProvider newInstance(Navigator navigator) {
    return new CoreHeaderComponentProvider(navigator);
  }

  @Override
  public CoreHeaderComponentProvider get() {
    return newInstance(routeProvider.get());
  }
}
