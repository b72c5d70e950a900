/*
 * Dagger factory that builds a ContentTypeModifier from a Config provider and a ScreenStateSource
 * provider. The constructor is private, so create is the entry point. get resolves both providers
 * and passes the results to newInstance, which calls the constructor, so every get call yields a
 * new modifier.
 */
package adrequest;

import app.device.ScreenStateSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import configuration.Config;

public final class ContentTypeModifierFactory implements Factory<ContentTypeModifier> {
  private final Provider<Config> configProvider;

  private final Provider<ScreenStateSource> flagsProvider;

  private ContentTypeModifierFactory(Provider<Config> configProvider,
      Provider<ScreenStateSource> flagsProvider) {
    this.configProvider = configProvider;
    this.flagsProvider = flagsProvider;
  }

  public static ContentTypeModifierFactory create(Provider<Config> configProvider,
      Provider<ScreenStateSource> flagsProvider) {
    return new ContentTypeModifierFactory(configProvider, flagsProvider);
  }

  public static ContentTypeModifier newInstance(Config config, ScreenStateSource flags) {
    return new ContentTypeModifier(config, flags);
  }

  @Override
  public ContentTypeModifier get() {
    // Providers are resolved in argument order, Config first, then the screen flags.
    return newInstance(configProvider.get(), flagsProvider.get());
  }
}
