package shipping;

import com.evtetra.models.bo.checkout.LineItemBO;

/**
 * Gives the formatted shipping cost of a cart line, or empty text when there is none.
 */
public interface ShippingCalculator {

    String getShippingCost(LineItemBO item);
}
