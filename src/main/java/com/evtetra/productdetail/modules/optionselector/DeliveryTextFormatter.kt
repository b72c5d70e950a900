/*
 * Chooses the delivery text for a product from two flags, drop-ship and two-man handling. Three
 * resource strings and two optional settings values are all read once at construction.
 * getDeliveryText reads the flags, selectDeliveryText maps them to one candidate, and a null or
 * empty candidate is replaced by the general fallback text.
 */
package com.evtetra.productdetail.modules.optionselector

import android.content.Context
import com.evtetra.common.appsettings.SettingsRegistry
import app.productdetail2.StringRes
import productmodel.DeliveryDateRange
import productmodel.ProductModel
import java.util.Date

internal open class DeliveryTextFormatter(private val context: Context, settingsRegistry: SettingsRegistry) : AvailabilityTextFormatter {

    private val fallbackText: String = context.getString(StringRes.delivery_general_fallback)
    private val standardText: String = context.getString(StringRes.delivery_general_msg)
    private val twoManText: String = context.getString(StringRes.delivery_2m_msg)
    private val dropShipText: String? = settingsRegistry["pdp-drop-ship-edd"]
    private val dropShipTwoManText: String? = settingsRegistry["pdp-drop-ship-2mh-edd"]

    /**
     * Each pair of flags maps to one text. For example, drop-ship with two-man handling and no
     * pdp-drop-ship-2mh-edd setting yields null, which getDeliveryText then replaces.
     */
    private fun selectDeliveryText(isDropShip: Boolean, isTwoManHandling: Boolean): String? {
        return when {
            isTwoManHandling && isDropShip -> dropShipTwoManText
            isTwoManHandling && !isDropShip -> twoManText
            (!isTwoManHandling && isDropShip) -> dropShipText
            else -> standardText
        }
    }

    override fun getDeliveryText(productModel: ProductModel, deliveryDateRange: DeliveryDateRange?): String {
        val isDropShip: Boolean = productModel.isDropShip
        // A product with no shipping info counts as not needing two-man handling.
        val isTwoManHandling = productModel.shippingInfo?.isTwoManHandling ?: false

        val deliveryText = selectDeliveryText(isDropShip, isTwoManHandling)

        return if (!deliveryText.isNullOrEmpty()) deliveryText else fallbackText
    }

    /**
     * Returns the same resource string for any date, including null.
     */
    override fun getAvailabilityText(productAvailabilityDate: Date?): String = context.getString(StringRes.in_stock_availability_date)
}
