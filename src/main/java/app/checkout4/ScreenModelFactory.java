package app.checkout4;

import app.data.DataSource;
import app.items.SubmitButtonItem;
import app.offerservice.OfferService;
import app.offertracking.OfferTracker;
import app.shipping.ShippingRequest;
import com.evtetra.common.utils.converters.Converter;
import product.ProductDetailItem;
import br0.e_2;
import br0.j_2;

/**
 * Each get() returns a new PaymentSectionBuilder. labelProvider maps to String values and
 * formatProvider to ItemPrice values.
 */
public final class ScreenModelFactory implements e_2<PaymentSectionBuilder> {
  private final j_2<DataSource> cartProvider;

  private final j_2<Converter<String, ProductDetailItem>> labelProvider;

  private final j_2<Converter<ShippingRequest, ProductDetailItem>> formatProvider;

  private final j_2<SubmitButtonItem.Builder> builderProvider;

  private final j_2<OfferService> scopeProvider;

  private final j_2<OfferTracker> helperProvider;

  private ScreenModelFactory(j_2<DataSource> cartProvider,
      j_2<Converter<String, ProductDetailItem>> labelProvider,
      j_2<Converter<ShippingRequest, ProductDetailItem>> formatProvider,
      j_2<SubmitButtonItem.Builder> builderProvider, j_2<OfferService> scopeProvider,
      j_2<OfferTracker> helperProvider) {
    this.cartProvider = cartProvider;
    this.labelProvider = labelProvider;
    this.formatProvider = formatProvider;
    this.builderProvider = builderProvider;
    this.scopeProvider = scopeProvider;
    this.helperProvider = helperProvider;
  }

  public static ScreenModelFactory create(j_2<DataSource> cartProvider,
      j_2<Converter<String, ProductDetailItem>> labelProvider,
      j_2<Converter<ShippingRequest, ProductDetailItem>> formatProvider,
      j_2<SubmitButtonItem.Builder> builderProvider, j_2<OfferService> scopeProvider,
      j_2<OfferTracker> helperProvider) {
    return new ScreenModelFactory(cartProvider, labelProvider, formatProvider, builderProvider, scopeProvider, helperProvider);
  }

  /**
   * productMap carries String values and productMap2 carries ItemPrice values. The two generic
   * types keep them from being passed the wrong way round.
   */
  public static PaymentSectionBuilder newInstance(DataSource screenSettings,
      Converter<String, ProductDetailItem> productMap,
      Converter<ShippingRequest, ProductDetailItem> productMap2, javax.inject.Provider<SubmitButtonItem.Builder> builder,
      OfferService modelState, OfferTracker checkoutHelper) {
    return new PaymentSectionBuilder(screenSettings, productMap, productMap2, builder::get, modelState, checkoutHelper);
  }

  @Override
  public PaymentSectionBuilder get() {
    // builderProvider goes through without get(), while the other five fields are resolved here on
    // every call.
    return newInstance(cartProvider.get(), labelProvider.get(), formatProvider.get(), builderProvider, scopeProvider.get(), helperProvider.get());
  }
}
