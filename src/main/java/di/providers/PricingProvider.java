/*
 * Stateless factory that returns the PricingService from
 * ComposeProductDetailModule.Companion.providePricingService and turns a null result into a
 * NullPointerException.
 */
package di.providers;

import productservices.PricingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PricingProvider implements Factory<PricingService> {
  @Override
  public PricingService get() {
    return provide();
  }

  public static PricingProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Whether each call yields the same service is decided by the module method, not by this
   * factory.
   */
  public static PricingService provide() {
    return Preconditions.checkNotNullFromProvides(ComposeProductDetailModule.Companion.providePricingService());
  }

  private static final class InstanceHolder {
    static final PricingProvider INSTANCE = new PricingProvider();
  }
}
