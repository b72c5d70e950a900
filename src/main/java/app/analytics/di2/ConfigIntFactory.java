/*
 * Supplies an Integer read from IntConfigModule.provideValue on each get(); the module is held
 * directly rather than through a provider, and the int result is boxed when get() returns it.
 */
package app.analytics.di2;

import dagger.internal.Factory;

public final class ConfigIntFactory implements Factory<java.lang.Integer> {
  private final IntConfigModule provider;

  private ConfigIntFactory(IntConfigModule provider) {
    this.provider = provider;
  }

  @Override
  public Integer get() {
    return readValue(provider);
  }

  public static ConfigIntFactory create(IntConfigModule provider) {
    return new ConfigIntFactory(provider);
  }

  public static int readValue(IntConfigModule instance) {
    return instance.provideValue();
  }
}
