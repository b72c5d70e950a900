/*
 * Supplies new EmptyModule instances through one shared factory object, which callers reach with
 * getInstance.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class EmptyModuleFactory implements Factory<EmptyModule> {
  @Override
  public EmptyModule get() {
    return createInstance();
  }

  public static EmptyModuleFactory getInstance() {
    return EmptyModuleFactory.InstanceHolder.INSTANCE;
  }

  public static EmptyModule createInstance() {
    return new EmptyModule();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, lazily, on the first getInstance call, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final EmptyModuleFactory INSTANCE = new EmptyModuleFactory();
  }
}
