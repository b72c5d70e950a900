package app.di.factories;

import app.checkout.cart.HeadersPredicate;

/**
 * Supplies the HeadersPredicate from ModuleProviders.provideDefaultSetting(). One shared factory
 * instance is used, and the value is re-evaluated on each get().
 */
public final class PlatformConfigFactory implements br0.e_2<HeadersPredicate> {
  @Override
  public HeadersPredicate get() {
    return providePlatformConfig();
  }

  public static PlatformConfigFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadersPredicate providePlatformConfig() {
    return br0.i_2.d(ModuleProviders.provideDefaultSetting());
  }

  private static final class InstanceHolder {
    static final PlatformConfigFactory INSTANCE = new PlatformConfigFactory();
  }
}
