/*
 * Supplies ProductItemModel.ProductItemModelHolder instances for Dagger: get() asks the
 * ProductItemModel provider for a model and wraps it through proxyCreateHolder.
 */
package app.product.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductItemModelHolderFactory implements Factory<ProductItemModel.ProductItemModelHolder> {
  private final Provider<ProductItemModel> product1Provider;

  private ProductItemModelHolderFactory(Provider<ProductItemModel> product1Provider) {
    this.product1Provider = product1Provider;
  }

  public static ProductItemModelHolderFactory create(Provider<ProductItemModel> product1Provider) {
    return new ProductItemModelHolderFactory(product1Provider);
  }

  public static ProductItemModel.ProductItemModelHolder proxyCreateHolder(ProductItemModel product) {
    return new ProductItemModel.ProductItemModelHolder(product);
  }

  @Override
  public ProductItemModel.ProductItemModelHolder get() {
    // A model is requested on every call, so whether two holders share one model depends only on
    // the provider's scoping.
    return proxyCreateHolder(product1Provider.get());
  }
}
