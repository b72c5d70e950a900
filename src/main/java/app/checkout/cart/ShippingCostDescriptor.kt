/*
 * Describes shipping cost text, taking all behavior from BaseShippingCostDescriptor except the
 * total line.
 */
package app.checkout.cart

import android.content.Context
import app.inventory.InventoryStatusDescriptor
import com.evtetra.common.di.ApplicationContext
import com.evtetra.common.utils.price.PriceFormatter
import com.evtetra.models.bo.checkout.ShippingBO
import java.math.BigDecimal

class ShippingCostDescriptor(
        @ApplicationContext context: Context,
        inventoryStatusDescriptor: InventoryStatusDescriptor,
        private val priceFormatter: PriceFormatter
) : BaseShippingCostDescriptor(context, inventoryStatusDescriptor, priceFormatter) {

    /**
     * The total shown is the shipping's merchTotal wrapped in a BigDecimal and formatted by the
     * injected price formatter.
     */
    override fun formatShippingTotal(shipping: ShippingBO): String =
            priceFormatter.format(BigDecimal.valueOf(shipping.merchTotal))
}
