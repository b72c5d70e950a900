/*
 * Default pricing that returns the line item's own getTotal() unchanged, applying no further
 * adjustment.
 */
package checkout.pricing

import com.evtetra.models.bo.checkout.LineItemBO

public class DefaultLineItemTotalCalculator : LineItemTotalCalculator {
    override fun calculateTotal(lineItemBO: LineItemBO): Double {
        return lineItemBO.getTotal()
    }
}
