/*
 * Gives a line item's shipping text and its shipping price, both as strings.
 */
package formatting;

import com.evtetra.models.bo.checkout.LineItemBO;

public interface ShippingTextProvider {

    String getShippingText(LineItemBO item);

    String getShippingPrice(LineItemBO item);
}
