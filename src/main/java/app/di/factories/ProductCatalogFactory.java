/*
 * Exposes the productCatalog method reached through ServiceModule.services as a Dagger Factory of
 * ProductCatalog. get() resolves the product, customer and pricing providers in that order on
 * every call and passes them on; the static proxy takes the three values directly. Both routes
 * fail with a NullPointerException if the module returns null.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import observers.ProductSource;
import presentation.ProductCatalog;
import pricing.CustomerSource;
import pricing.PricingSource;

public final class ProductCatalogFactory implements Factory<ProductCatalog> {
  private final Provider<ProductSource> productSource;

  private final Provider<CustomerSource> customerSource;

  private final Provider<PricingSource> pricingSource;

  private ProductCatalogFactory(Provider<ProductSource> productSource,
      Provider<CustomerSource> customerSource, Provider<PricingSource> pricingSource) {
    this.productSource = productSource;
    this.customerSource = customerSource;
    this.pricingSource = pricingSource;
  }

  @Override
  public ProductCatalog get() {
    // Calls productCatalog on the object held in ServiceModule.services, not on ServiceModule
    // itself; the sign-in and screen-presenter factories go through the same member.
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.productCatalog(productSource.get(), customerSource.get(), pricingSource.get()));
  }

  public static ProductCatalogFactory create(Provider<ProductSource> productSource,
      Provider<CustomerSource> customerSource, Provider<PricingSource> pricingSource) {
    return new ProductCatalogFactory(productSource, customerSource, pricingSource);
  }

  /** Proxies {@link ServiceModule#productCatalog(ProductSource, CustomerSource, PricingSource)}. */
  public static ProductCatalog proxyProductCatalog(ProductSource productSource,
      CustomerSource customerSource, PricingSource pricingSource) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.productCatalog(productSource, customerSource, pricingSource));
  }
}
