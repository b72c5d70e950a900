/*
 * Supplies PassThroughModelProcessor objects, which need no dependencies, through one shared
 * factory instance.
 */
package app.productdetail;

import dagger.internal.Factory;

public final class ProductDetailHelper_Factory implements Factory<PassThroughModelProcessor> {
  public static ProductDetailHelper_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PassThroughModelProcessor newInstance() {
    return new PassThroughModelProcessor();
  }

  @Override
  public PassThroughModelProcessor get() {
    return newInstance();
  }

  /**
   * The JVM creates INSTANCE only once, when getInstance first touches this holder class, even if
   * several threads call it at the same time.
   */
  private static final class InstanceHolder {
    static final ProductDetailHelper_Factory INSTANCE = new ProductDetailHelper_Factory();
  }
}
