/*
 * Creates ProductReviewProvider objects from a ProductService. create() stores the service
 * provider, and each get() resolves it and constructs a new review provider.
 */
package app.productdetail;

import app.productservice.ProductService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleDependencyFactory implements Factory<ProductReviewProvider> {
  private final Provider<ProductService> productServiceProvider;

  private SingleDependencyFactory(Provider<ProductService> productServiceProvider) {
    this.productServiceProvider = productServiceProvider;
  }

  public static SingleDependencyFactory create(
      Provider<ProductService> productServiceProvider) {
    return new SingleDependencyFactory(productServiceProvider);
  }

  /**
   * For a caller that already holds a ProductService and needs no provider.
   */
  public static ProductReviewProvider newInstance(ProductService productService) {
    return new ProductReviewProvider(productService);
  }

  @Override
  public ProductReviewProvider get() {
    return newInstance(productServiceProvider.get());
  }
}
