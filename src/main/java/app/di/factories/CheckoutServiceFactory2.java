/*
 * Provides a CheckoutService by calling CoreModule.provideEmptyOptions on every get(); the factory
 * holds no state, so one shared instance serves all callers.
 */
package app.di.factories;

import app.services.CheckoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutServiceFactory2 implements Factory<CheckoutService> {
  public static CheckoutServiceFactory2 create() {
    return SingletonHolder.INSTANCE;
  }

  public static CheckoutService proxyProvideCheckoutService() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideEmptyOptions());
  }

  @Override
  public CheckoutService get() {
    return proxyProvideCheckoutService();
  }

  /**
   * Initialized only when create() first reads INSTANCE, after which that same object is returned.
   */
  private static final class SingletonHolder {
    static final CheckoutServiceFactory2 INSTANCE = new CheckoutServiceFactory2();
  }
}
