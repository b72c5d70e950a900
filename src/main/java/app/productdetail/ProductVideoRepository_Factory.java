package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.v2.pdp.restapi.ProductVideoApi;

/**
 * get() returns a new ProductVideoController on each call, built from a ProductVideoApi fetched
 * from the single field.
 */
public final class ProductVideoRepository_Factory implements e_2<ProductVideoController> {
  private final j_2<ProductVideoApi> productVideoApiProvider;

  private ProductVideoRepository_Factory(
      j_2<ProductVideoApi> productVideoApiProvider) {
    this.productVideoApiProvider = productVideoApiProvider;
  }

  public static ProductVideoRepository_Factory create(
      j_2<ProductVideoApi> productVideoApiProvider) {
    return new ProductVideoRepository_Factory(productVideoApiProvider);
  }

  public static ProductVideoController newInstance(ProductVideoApi productVideoApi) {
    return new ProductVideoController(productVideoApi);
  }

  @Override
  public ProductVideoController get() {
    return newInstance(productVideoApiProvider.get());
  }
}
