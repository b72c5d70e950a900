/*
 * Dagger factory that builds a CoreButtonComponentProvider from a Navigator. The field named
 * configProvider supplies that Navigator. get resolves it on every call and passes it to
 * newInstance, which constructs a new CoreButtonComponentProvider each time.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import navigation.Navigator;

public final class ConfigFactory implements Factory<CoreButtonComponentProvider> {
  private final Provider<Navigator> configProvider;

  private ConfigFactory(Provider<Navigator> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(Provider<Navigator> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static CoreButtonComponentProvider newInstance(Navigator navigator) {
    return new CoreButtonComponentProvider(navigator);
  }

  @Override
  public CoreButtonComponentProvider get() {
    return newInstance(configProvider.get());
  }
}
