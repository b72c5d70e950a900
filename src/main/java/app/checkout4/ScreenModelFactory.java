/*
 * A Dagger Factory that produces PaymentSectionBuilder objects. create stores six providers. get()
 * resolves five of them and forwards the SubmitButtonItem.Builder provider unresolved. newInstance
 * wraps that provider in a method reference before calling the PaymentSectionBuilder constructor,
 * so builders are fetched only when PaymentSectionBuilder calls that reference.
 */
package app.checkout4;

import app.data.DataSource;
import app.items.SubmitButtonItem;
import app.offerservice.OfferService;
import app.offertracking.OfferTracker;
import app.shipping.ShippingRequest;
import com.evtetra.common.utils.converters.Converter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import product.ProductDetailItem;

public final class ScreenModelFactory implements Factory<PaymentSectionBuilder> {
  private final Provider<DataSource> cartProvider;

  private final Provider<Converter<String, ProductDetailItem>> labelProvider;

  private final Provider<Converter<ShippingRequest, ProductDetailItem>> formatProvider;

  private final Provider<SubmitButtonItem.Builder> builderProvider;

  private final Provider<OfferService> scopeProvider;

  private final Provider<OfferTracker> helperProvider;

  /**
   * Private, so instances come from create, which stores the providers without null checks.
   */
  private ScreenModelFactory(Provider<DataSource> cartProvider,
      Provider<Converter<String, ProductDetailItem>> labelProvider,
      Provider<Converter<ShippingRequest, ProductDetailItem>> formatProvider,
      Provider<SubmitButtonItem.Builder> builderProvider, Provider<OfferService> scopeProvider,
      Provider<OfferTracker> helperProvider) {
    this.cartProvider = cartProvider;
    this.labelProvider = labelProvider;
    this.formatProvider = formatProvider;
    this.builderProvider = builderProvider;
    this.scopeProvider = scopeProvider;
    this.helperProvider = helperProvider;
  }

  public static ScreenModelFactory create(Provider<DataSource> cartProvider,
      Provider<Converter<String, ProductDetailItem>> labelProvider,
      Provider<Converter<ShippingRequest, ProductDetailItem>> formatProvider,
      Provider<SubmitButtonItem.Builder> builderProvider, Provider<OfferService> scopeProvider,
      Provider<OfferTracker> helperProvider) {
    return new ScreenModelFactory(cartProvider, labelProvider, formatProvider, builderProvider, scopeProvider, helperProvider);
  }

  /**
   * The parameter names do not follow the types: modelState is the OfferService and checkoutHelper
   * is the OfferTracker. The two converters share the ProductDetailItem output but differ in input
   * type, so swapping them does not compile. A null builder throws NullPointerException here,
   * because a bound method reference checks its receiver when it is created.
   */
  public static PaymentSectionBuilder newInstance(DataSource screenSettings,
      Converter<String, ProductDetailItem> productMap,
      Converter<ShippingRequest, ProductDetailItem> productMap2, javax.inject.Provider<SubmitButtonItem.Builder> builder,
      OfferService modelState, OfferTracker checkoutHelper) {
    return new PaymentSectionBuilder(screenSettings, productMap, productMap2, builder::get, modelState, checkoutHelper);
  }

  @Override
  public PaymentSectionBuilder get() {
    // The unresolved builderProvider fits the javax.inject.Provider parameter because
    // dagger.internal.Provider extends it.
    return newInstance(cartProvider.get(), labelProvider.get(), formatProvider.get(), builderProvider, scopeProvider.get(), helperProvider.get());
  }
}
