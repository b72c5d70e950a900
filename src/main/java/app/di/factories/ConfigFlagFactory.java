/*
 * Exposes the config flag from ModuleProviders as a boxed Boolean, served by one lazily created
 * factory instance that InstanceHolder sets up.
 */
package app.di.factories;

public final class ConfigFlagFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static ConfigFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlag() {
    return ModuleProviders.provideConfigFlag();
  }

  private static final class InstanceHolder {
    static final ConfigFlagFactory INSTANCE = new ConfigFlagFactory();
  }
}
