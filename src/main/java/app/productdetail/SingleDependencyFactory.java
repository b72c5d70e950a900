package app.productdetail;

import br0.e_2;
import br0.j_2;

import app.productservice.ProductService;

/**
 * Builds a new ProductReviewProvider on every get(). The single ProductService field is the
 * factory's only state.
 */
public final class SingleDependencyFactory implements e_2<ProductReviewProvider> {
  private final j_2<ProductService> productServiceProvider;

  private SingleDependencyFactory(j_2<ProductService> productServiceProvider) {
    this.productServiceProvider = productServiceProvider;
  }

  public static SingleDependencyFactory create(
      j_2<ProductService> productServiceProvider) {
    return new SingleDependencyFactory(productServiceProvider);
  }

  public static ProductReviewProvider newInstance(ProductService productService) {
    return new ProductReviewProvider(productService);
  }

  @Override
  public ProductReviewProvider get() {
    return newInstance(productServiceProvider.get());
  }
}
