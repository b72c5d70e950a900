package app.checkout.cart

import android.content.Context
import app.inventory.InventoryStatusDescriptor
import com.evtetra.common.utils.price.PriceFormatter
import com.evtetra.models.bo.checkout.ShippingBO

/**
 * Describes what a shipping group of the cart costs; subclasses decide which total is shown.
 */
abstract class BaseShippingCostDescriptor(
        protected val context: Context,
        protected val inventoryStatusDescriptor: InventoryStatusDescriptor,
        private val basePriceFormatter: PriceFormatter
) {
    abstract fun formatShippingTotal(shipping: ShippingBO): String
}
