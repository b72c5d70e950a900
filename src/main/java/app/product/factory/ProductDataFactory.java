/*
 * Supplies ProductItem instances for Dagger from a navigator provider and a pricing-wrapper
 * provider. get() resolves both providers on every call and hands the values to
 * proxyCreateProduct, which invokes the ProductItem constructor.
 */
package app.product.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpNavigator2;

public final class ProductDataFactory implements Factory<ProductItem> {
  private final Provider<PdpNavigator2> navProvider;

  private final Provider<AnalyticsUtilsWrapper> pricingProvider;

  private ProductDataFactory(Provider<PdpNavigator2> navProvider,
      Provider<AnalyticsUtilsWrapper> pricingProvider) {
    this.navProvider = navProvider;
    this.pricingProvider = pricingProvider;
  }

  public static ProductDataFactory create(Provider<PdpNavigator2> navProvider,
      Provider<AnalyticsUtilsWrapper> pricingProvider) {
    return new ProductDataFactory(navProvider, pricingProvider);
  }

  public static ProductItem proxyCreateProduct(PdpNavigator2 nav, AnalyticsUtilsWrapper pricing) {
    return new ProductItem(nav, pricing);
  }

  @Override
  public ProductItem get() {
    // The navigator is resolved before the pricing wrapper, and nothing is kept between calls.
    return proxyCreateProduct(navProvider.get(), pricingProvider.get());
  }
}
