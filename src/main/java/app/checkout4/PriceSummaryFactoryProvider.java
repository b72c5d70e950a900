/*
 * A Dagger Factory that returns a new PriceSummaryFactory from each get() and passes its four
 * providers through unresolved. The PriceSummaryFactory constructor null-checks them and resolves
 * them only in createScreen, so this class never calls get() on any provider.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.common.utils.price.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PriceSummaryFactoryProvider implements Factory<PriceSummaryFactory> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<Context> context;

  private final Provider<GetCustomerServiceNumber> customerServiceProvider;

  private final Provider<HtmlTextConverter> htmlProvider;

  /**
   * Private and unchecked. A null provider is reported later by the PriceSummaryFactory
   * constructor, with its position from 1 to 4.
   */
  private PriceSummaryFactoryProvider(Provider<PriceFormatter> priceFormatterProvider,
      Provider<Context> context, Provider<GetCustomerServiceNumber> customerServiceProvider,
      Provider<HtmlTextConverter> htmlProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.context = context;
    this.customerServiceProvider = customerServiceProvider;
    this.htmlProvider = htmlProvider;
  }

  public static PriceSummaryFactoryProvider create(
      Provider<PriceFormatter> priceFormatterProvider, Provider<Context> context,
      Provider<GetCustomerServiceNumber> customerServiceProvider,
      Provider<HtmlTextConverter> htmlProvider) {
    return new PriceSummaryFactoryProvider(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }

  /**
   * Takes javax.inject providers. get() can pass its dagger.internal ones because
   * dagger.internal.Provider extends javax.inject.Provider.
   */
  public static PriceSummaryFactory newInstance(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<Context> context, javax.inject.Provider<GetCustomerServiceNumber> customerServiceProvider,
      javax.inject.Provider<HtmlTextConverter> htmlProvider) {
    return new PriceSummaryFactory(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }

  @Override
  public PriceSummaryFactory get() {
    // Every factory built here shares the same four provider objects.
    return newInstance(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }
}
