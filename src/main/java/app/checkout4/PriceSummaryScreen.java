package app.checkout4;

import android.content.Context;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.CartBO;

/**
 * The price summary of a cart, with what it is shown with: the price format, the customer-service
 * number and the converter of its HTML texts.
 */
public class PriceSummaryScreen {
    public final CartBO cart;
    public final PriceFormatter priceFormatter;
    public final Context context;
    public final GetCustomerServiceNumber customerServiceNumber;
    public final HtmlTextConverter htmlConverter;

    public PriceSummaryScreen(CartBO cart, PriceFormatter priceFormatter, Context context,
                              GetCustomerServiceNumber customerServiceNumber, HtmlTextConverter htmlConverter) {
        this.cart = cart;
        this.priceFormatter = priceFormatter;
        this.context = context;
        this.customerServiceNumber = customerServiceNumber;
        this.htmlConverter = htmlConverter;
    }
}
