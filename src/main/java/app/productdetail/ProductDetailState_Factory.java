/*
 * Supplies IoaSalesDivProvider objects, which take no dependencies, through a single factory
 * instance shared by all callers.
 */
package app.productdetail;

import dagger.internal.Factory;

public final class ProductDetailState_Factory implements Factory<IoaSalesDivProvider> {
  public static ProductDetailState_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static IoaSalesDivProvider newInstance() {
    return new IoaSalesDivProvider();
  }

  /**
   * Builds a new IoaSalesDivProvider on each call, even though the factory itself is shared.
   */
  @Override
  public IoaSalesDivProvider get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final ProductDetailState_Factory INSTANCE = new ProductDetailState_Factory();
  }
}
