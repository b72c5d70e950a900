/*
 * Creates a new EmptyTextModuleScreen on every get call; the factory itself is a single shared
 * instance returned by getInstance.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class EmptyTextModuleScreenFactory implements Factory<EmptyTextModuleScreen> {
  @Override
  public EmptyTextModuleScreen get() {
    return createInstance();
  }

  public static EmptyTextModuleScreenFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyTextModuleScreen createInstance() {
    return new EmptyTextModuleScreen();
  }

  /**
   * Loaded only when getInstance first touches it, which gives lazy, once-only construction.
   */
  private static final class InstanceHolder {
    static final EmptyTextModuleScreenFactory INSTANCE = new EmptyTextModuleScreenFactory();
  }
}
