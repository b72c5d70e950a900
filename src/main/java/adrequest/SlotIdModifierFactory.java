/*
 * Dagger factory for SlotIdModifier: create wraps a Config provider, and each get call resolves it
 * and builds a new modifier through newInstance.
 */
package adrequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

import configuration.Config;

public final class SlotIdModifierFactory implements Factory<SlotIdModifier> {
  private final Provider<Config> configProvider;

  private SlotIdModifierFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static SlotIdModifierFactory create(Provider<Config> configProvider) {
    return new SlotIdModifierFactory(configProvider);
  }

  public static SlotIdModifier newInstance(Config config) {
    return new SlotIdModifier(config);
  }

  @Override
  public SlotIdModifier get() {
    return newInstance(configProvider.get());
  }
}
