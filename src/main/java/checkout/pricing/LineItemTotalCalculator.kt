/*
 * Strategy for computing a line item's total as a Double, so callers can swap implementations.
 */
package checkout.pricing

import com.evtetra.models.bo.checkout.LineItemBO

public interface LineItemTotalCalculator {
    public fun calculateTotal(lineItemBO: LineItemBO): Double
}
