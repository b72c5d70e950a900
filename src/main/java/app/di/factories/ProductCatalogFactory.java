package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import observers.ProductSource;
import presentation.ProductCatalog;
import pricing.CustomerSource;
import pricing.PricingSource;

/**
 * Builds ProductCatalog through ServiceModule.services. Each get() call resolves all three sources
 * and invokes the module again, so nothing is cached in this class.
 */
public final class ProductCatalogFactory implements e_2<ProductCatalog> {
  private final j_2<ProductSource> productSource;

  private final j_2<CustomerSource> customerSource;

  private final j_2<PricingSource> pricingSource;

  private ProductCatalogFactory(j_2<ProductSource> productSource,
      j_2<CustomerSource> customerSource, j_2<PricingSource> pricingSource) {
    this.productSource = productSource;
    this.customerSource = customerSource;
    this.pricingSource = pricingSource;
  }

  @Override
  public ProductCatalog get() {
    // Java evaluates the arguments left to right, so the sources are resolved as product, then
    // customer, then pricing.
    return i_2.d(ServiceModule.services.productCatalog(productSource.get(), customerSource.get(), pricingSource.get()));
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static ProductCatalogFactory create(j_2<ProductSource> productSource,
      j_2<CustomerSource> customerSource, j_2<PricingSource> pricingSource) {
    return new ProductCatalogFactory(productSource, customerSource, pricingSource);
  }

  /** Proxies {@link ServiceModule#productCatalog(ProductSource, CustomerSource, PricingSource)}. */
  public static ProductCatalog proxyProductCatalog(ProductSource productSource,
      CustomerSource customerSource, PricingSource pricingSource) {
    return i_2.d(ServiceModule.services.productCatalog(productSource, customerSource, pricingSource));
  }
}
