/*
 * Exposes the debug flag from ModuleProviders as a boxed Boolean, served by one lazily created
 * factory instance that InstanceHolder sets up.
 */
package app.di.factories;

public final class DebugFlagFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static DebugFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlag() {
    return ModuleProviders.provideDebugFlag();
  }

  private static final class InstanceHolder {
    static final DebugFlagFactory INSTANCE = new DebugFlagFactory();
  }
}
