package app.checkout4;

import android.content.Context;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.common.utils.price.PriceFormatter;

import br0.e_2;
import br0.j_2;

/**
 * Each get() gives a new PriceSummaryFactory. The four fields are passed without get(), so
 * PriceFormatter, Context and the others are fetched only inside PriceSummaryFactory.createScreen.
 */
public final class PriceSummaryFactoryProvider implements e_2<PriceSummaryFactory> {
  private final j_2<PriceFormatter> priceFormatterProvider;

  private final j_2<Context> context;

  private final j_2<GetCustomerServiceNumber> customerServiceProvider;

  private final j_2<HtmlTextConverter> htmlProvider;

  private PriceSummaryFactoryProvider(j_2<PriceFormatter> priceFormatterProvider,
      j_2<Context> context, j_2<GetCustomerServiceNumber> customerServiceProvider,
      j_2<HtmlTextConverter> htmlProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.context = context;
    this.customerServiceProvider = customerServiceProvider;
    this.htmlProvider = htmlProvider;
  }

  public static PriceSummaryFactoryProvider create(
      j_2<PriceFormatter> priceFormatterProvider, j_2<Context> context,
      j_2<GetCustomerServiceNumber> customerServiceProvider,
      j_2<HtmlTextConverter> htmlProvider) {
    return new PriceSummaryFactoryProvider(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }

  /**
   * A null argument fails in PriceSummaryFactory's constructor, with index 1 to 4 in this
   * parameter order.
   */
  public static PriceSummaryFactory newInstance(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<Context> context, javax.inject.Provider<GetCustomerServiceNumber> customerServiceProvider,
      javax.inject.Provider<HtmlTextConverter> htmlProvider) {
    return new PriceSummaryFactory(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }

  @Override
  public PriceSummaryFactory get() {
    return newInstance(priceFormatterProvider, context, customerServiceProvider, htmlProvider);
  }
}
