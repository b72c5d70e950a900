/*
 * Dagger factory for SecondarySlotIdModifier with a single Config provider. create is the only way
 * to get an instance. Each get call resolves the provider and builds a new modifier through
 * newInstance, which also accepts a Config directly.
 */
package adrequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

import configuration.Config;

public final class SecondarySlotIdModifierFactory implements Factory<SecondarySlotIdModifier> {
  private final Provider<Config> configProvider;

  private SecondarySlotIdModifierFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static SecondarySlotIdModifierFactory create(Provider<Config> configProvider) {
    return new SecondarySlotIdModifierFactory(configProvider);
  }

  public static SecondarySlotIdModifier newInstance(Config config) {
    return new SecondarySlotIdModifier(config);
  }

  @Override
  public SecondarySlotIdModifier get() {
    return newInstance(configProvider.get());
  }
}
