/*
 * Returns a new ModuleHelper per get call from a lazily created, shared factory instance.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class ModuleHelperFactory implements Factory<ModuleHelper> {
  @Override
  public ModuleHelper get() {
    return createInstance();
  }

  public static ModuleHelperFactory getInstance() {
    return ModuleHelperFactory.InstanceHolder.INSTANCE;
  }

  public static ModuleHelper createInstance() {
    return new ModuleHelper();
  }

  /**
   * Class-loading holder: INSTANCE is built once, on first use.
   */
  private static final class InstanceHolder {
    static final ModuleHelperFactory INSTANCE = new ModuleHelperFactory();
  }
}
