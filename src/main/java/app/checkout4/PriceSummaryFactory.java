/*
 * Makes a PriceSummaryScreen for a given CartBO from four injected providers. The constructor
 * rejects null providers. createScreen resolves all four anew on each call and checks the cart and
 * each resolved value. Any null ends in a NullPointerException that names its 1-based argument
 * index.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.CartBO;
import javax.inject.Provider;

public class PriceSummaryFactory {

    private final Provider<PriceFormatter> priceFormatter;
    private final Provider<Context> context;
    private final Provider<GetCustomerServiceNumber> customerServiceNumber;
    private final Provider<HtmlTextConverter> htmlConverter;

    public PriceSummaryFactory(
      Provider<PriceFormatter> priceFormatter,
      Provider<Context> context,
      Provider<GetCustomerServiceNumber> customerServiceNumber,
      Provider<HtmlTextConverter> htmlConverter
    ) {
        this.priceFormatter = requireNonNull(priceFormatter, 1);
        this.context = requireNonNull(context, 2);
        this.customerServiceNumber = requireNonNull(customerServiceNumber, 3);
        this.htmlConverter = requireNonNull(htmlConverter, 4);
    }

    /**
     * Index 1 is the cart here, while in the constructor index 1 is priceFormatter, so the same
     * index names different arguments in the two messages. The cart is checked before any provider
     * is resolved.
     */
    public PriceSummaryScreen createScreen(CartBO cartBO) {
        return new PriceSummaryScreen(
            requireNonNull(cartBO, 1),
            requireNonNull(priceFormatter.get(), 2),
            requireNonNull(context.get(), 3),
            requireNonNull(customerServiceNumber.get(), 4),
            requireNonNull(htmlConverter.get(), 5)
        );
    }

    private static <T> T requireNonNull(T obj, int index) {
        if (obj == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        } else {
            return obj;
        }
    }
}
