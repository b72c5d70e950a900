/*
 * Hands out a fresh EmptyModuleScreen on each get call from one lazily created, shared factory
 * instance.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class EmptyModuleScreenFactory implements Factory<EmptyModuleScreen> {
  @Override
  public EmptyModuleScreen get() {
    // No caching: two get calls give two distinct screens.
    return createInstance();
  }

  public static EmptyModuleScreenFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyModuleScreen createInstance() {
    return new EmptyModuleScreen();
  }

  private static final class InstanceHolder {
    static final EmptyModuleScreenFactory INSTANCE = new EmptyModuleScreenFactory();
  }
}
