/*
 * Supplies the HeadersPredicate from ModuleProviders.provideDefaultSetting through one lazily
 * created factory instance, and turns a null result into a NullPointerException.
 */
package app.di.factories;

import app.checkout.cart.HeadersPredicate;

public final class PlatformConfigFactory implements dagger.internal.Factory<HeadersPredicate> {
  @Override
  public HeadersPredicate get() {
    return providePlatformConfig();
  }

  public static PlatformConfigFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadersPredicate providePlatformConfig() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ModuleProviders.provideDefaultSetting());
  }

  private static final class InstanceHolder {
    static final PlatformConfigFactory INSTANCE = new PlatformConfigFactory();
  }
}
