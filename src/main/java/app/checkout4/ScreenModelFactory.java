package app.checkout4;

import app.form.FormBuilders;
import app.helper.CheckoutHelper;
import app.price.ItemPrice;
import app.product.ProductDetailItem;
import app.screen.ProductMap;
import app.screen.ScreenSettings;
import app.state.ModelState;
import br0.e_2;
import br0.j_2;
import uu0.a_2;

/**
 * Each get() returns a new PaymentSectionBuilder. labelProvider maps to String values and
 * formatProvider to ItemPrice values.
 */
public final class ScreenModelFactory implements e_2<PaymentSectionBuilder> {
  private final j_2<ScreenSettings> cartProvider;

  private final j_2<ProductMap<ProductDetailItem, String>> labelProvider;

  private final j_2<ProductMap<ProductDetailItem, ItemPrice>> formatProvider;

  private final j_2<FormBuilders.Builder> builderProvider;

  private final j_2<ModelState> scopeProvider;

  private final j_2<CheckoutHelper> helperProvider;

  private ScreenModelFactory(j_2<ScreenSettings> cartProvider,
      j_2<ProductMap<ProductDetailItem, String>> labelProvider,
      j_2<ProductMap<ProductDetailItem, ItemPrice>> formatProvider,
      j_2<FormBuilders.Builder> builderProvider, j_2<ModelState> scopeProvider,
      j_2<CheckoutHelper> helperProvider) {
    this.cartProvider = cartProvider;
    this.labelProvider = labelProvider;
    this.formatProvider = formatProvider;
    this.builderProvider = builderProvider;
    this.scopeProvider = scopeProvider;
    this.helperProvider = helperProvider;
  }

  public static ScreenModelFactory create(j_2<ScreenSettings> cartProvider,
      j_2<ProductMap<ProductDetailItem, String>> labelProvider,
      j_2<ProductMap<ProductDetailItem, ItemPrice>> formatProvider,
      j_2<FormBuilders.Builder> builderProvider, j_2<ModelState> scopeProvider,
      j_2<CheckoutHelper> helperProvider) {
    return new ScreenModelFactory(cartProvider, labelProvider, formatProvider, builderProvider, scopeProvider, helperProvider);
  }

  /**
   * productMap carries String values and productMap2 carries ItemPrice values. The two generic
   * types keep them from being passed the wrong way round.
   */
  public static PaymentSectionBuilder newInstance(ScreenSettings screenSettings,
      ProductMap<ProductDetailItem, String> productMap,
      ProductMap<ProductDetailItem, ItemPrice> productMap2, a_2<FormBuilders.Builder> builder,
      ModelState modelState, CheckoutHelper checkoutHelper) {
    return new PaymentSectionBuilder(screenSettings, productMap, productMap2, builder, modelState, checkoutHelper);
  }

  @Override
  public PaymentSectionBuilder get() {
    // builderProvider goes through without get(), while the other five fields are resolved here on
    // every call.
    return newInstance(cartProvider.get(), labelProvider.get(), formatProvider.get(), builderProvider, scopeProvider.get(), helperProvider.get());
  }
}
