/*
 * Builds ProductVideoController objects around a ProductVideoApi, resolving the API from its
 * provider and creating a new controller on every get().
 */
package app.productdetail;

import com.evtetra.v2.pdp.restapi.ProductVideoApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductVideoRepository_Factory implements Factory<ProductVideoController> {
  private final Provider<ProductVideoApi> productVideoApiProvider;

  private ProductVideoRepository_Factory(
      Provider<ProductVideoApi> productVideoApiProvider) {
    this.productVideoApiProvider = productVideoApiProvider;
  }

  public static ProductVideoRepository_Factory create(
      Provider<ProductVideoApi> productVideoApiProvider) {
    return new ProductVideoRepository_Factory(productVideoApiProvider);
  }

  /**
   * Constructs directly for a caller that already holds the API.
   */
  public static ProductVideoController newInstance(ProductVideoApi productVideoApi) {
    return new ProductVideoController(productVideoApi);
  }

  @Override
  public ProductVideoController get() {
    return newInstance(productVideoApiProvider.get());
  }
}
