/*
 * Dagger factory that builds a CoreComponentFactory from a map whose keys are strings and whose
 * values are javax.inject providers of ComponentProvider objects. get resolves the map provider on
 * each call and passes the map to newInstance. This factory itself calls none of the map's value
 * providers.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class HandlerMapFactory implements Factory<CoreComponentFactory> {
  private final Provider<Map<String, javax.inject.Provider<ComponentProvider<?>>>> handlersProvider;

  private HandlerMapFactory(Provider<Map<String, javax.inject.Provider<ComponentProvider<?>>>> handlersProvider) {
    this.handlersProvider = handlersProvider;
  }

  public static HandlerMapFactory create(
      Provider<Map<String, javax.inject.Provider<ComponentProvider<?>>>> handlersProvider) {
    return new HandlerMapFactory(handlersProvider);
  }

  public static CoreComponentFactory newInstance(
      Map<String, javax.inject.Provider<ComponentProvider<?>>> handlers) {
    return new CoreComponentFactory(handlers);
  }

  @Override
  public CoreComponentFactory get() {
    return newInstance(handlersProvider.get());
  }
}
