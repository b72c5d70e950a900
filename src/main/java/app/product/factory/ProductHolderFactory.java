/*
 * Wraps a ProductItem taken from the injected provider in a new ProductItem.ProductItemHolder on
 * each get(). proxyCreateHolder does the same wrapping for an item that is already built.
 */
package app.product.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductHolderFactory implements Factory<ProductItem.ProductItemHolder> {
  /**
   * Stays unresolved until get() runs.
   */
  private final Provider<ProductItem> product1Provider;

  private ProductHolderFactory(Provider<ProductItem> product1Provider) {
    this.product1Provider = product1Provider;
  }

  public static ProductHolderFactory create(Provider<ProductItem> product1Provider) {
    return new ProductHolderFactory(product1Provider);
  }

  public static ProductItem.ProductItemHolder proxyCreateHolder(ProductItem product) {
    return new ProductItem.ProductItemHolder(product);
  }

  @Override
  public ProductItem.ProductItemHolder get() {
    return proxyCreateHolder(product1Provider.get());
  }
}
