package com.evtetra.common.accessibility

/**
 * Builds the spoken description of a quantity price.
 */
class ContentDescriptionCreator {

    fun create(quantity: String, price: String): String = "$quantity, $price"
}
