/*
 * Dagger factory that builds a TrackingModifier from a Config provider and a ScreenStateSource
 * provider. The constructor is private, so instances come from create. get resolves both providers
 * on every call and hands them to newInstance, which constructs a new modifier each time.
 */
package adrequest;

import app.device.ScreenStateSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import configuration.Config;

public final class TrackingModifierFactory implements Factory<TrackingModifier> {
  private final Provider<Config> configProvider;

  private final Provider<ScreenStateSource> flagsProvider;

  private TrackingModifierFactory(Provider<Config> configProvider,
      Provider<ScreenStateSource> flagsProvider) {
    this.configProvider = configProvider;
    this.flagsProvider = flagsProvider;
  }

  public static TrackingModifierFactory create(Provider<Config> configProvider,
      Provider<ScreenStateSource> flagsProvider) {
    return new TrackingModifierFactory(configProvider, flagsProvider);
  }

  public static TrackingModifier newInstance(Config config, ScreenStateSource flags) {
    return new TrackingModifier(config, flags);
  }

  @Override
  public TrackingModifier get() {
    // Config is resolved before the screen flags, following Java's left-to-right argument
    // evaluation.
    return newInstance(configProvider.get(), flagsProvider.get());
  }
}
