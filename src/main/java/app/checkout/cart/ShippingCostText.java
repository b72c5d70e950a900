/*
 * Produces a line item's shipping price text and a labelled version of it. The discount types
 * "FREE" and "INCLUDED" (matched case-insensitively) short-circuit to the free label or a
 * formatted zero. Otherwise the calculator's result is used, falling back to a formatted zero when
 * it is empty.
 */
package app.checkout.cart;

import android.content.Context;

import app.res.ResourceIds;

import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.LineItemBO;

import formatting.ShippingTextProvider;

import java.math.BigDecimal;

import shipping.ShippingCalculator;

public class ShippingCostText implements ShippingTextProvider {

    private final ShippingCalculator shippingCalculator;
    private final PriceFormatter priceFormatter;
    private final String shippingLabel;
    private final String freeLabel;

    public ShippingCostText(@ApplicationContext Context context, ShippingCalculator shippingCalculator, PriceFormatter priceFormatter) {
        this.shippingCalculator = shippingCalculator;
        this.priceFormatter = priceFormatter;
        // Both labels are read once at construction, so later resource lookups never happen for
        // this object.
        this.shippingLabel = context.getString(ResourceIds.shipping_label);
        this.freeLabel = context.getString(ResourceIds.free_shipping);
    }

    @Override
    public String getShippingText(LineItemBO item) {
        // Joins the label and the price with a single space; for a "FREE" item the price part is
        // the free label itself.
        return shippingLabel + " " + getShippingPrice(item);
    }

    @Override
    public String getShippingPrice(LineItemBO item) {
        if ("FREE".equalsIgnoreCase(item.shippingDiscountType)) {
            return freeLabel;
        } else if ("INCLUDED".equalsIgnoreCase(item.shippingDiscountType)) {
            return priceFormatter.format(BigDecimal.ZERO);
        }
        String shipping = shippingCalculator.getShippingCost(item);
        // Both an empty and a null calculator result show a formatted zero instead of a blank
        // price.
        return ReferenceCheckerHelper.isNotEmpty(shipping) ? shipping : priceFormatter.format(BigDecimal.ZERO);
    }

}
