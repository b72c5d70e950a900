package com.evtetra.productdetail.modules.optionselector

import productmodel.DeliveryDateRange
import productmodel.ProductModel
import java.util.Date

/**
 * Implementations return non-null text. DeliveryTextFormatter ignores both the date range and the
 * availability date.
 */
interface AvailabilityTextFormatter {

    /**
     * Returns the delivery text for the given product model and date range
     */
    fun getDeliveryText(productModel: ProductModel, deliveryDateRange: DeliveryDateRange?): String

    /**
     * Returns the in stock availability date text
     */
    fun getAvailabilityText(productAvailabilityDate: Date?): String
}
