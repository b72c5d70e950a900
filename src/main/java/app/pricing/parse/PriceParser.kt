/*
 * Reads an item's price by parsing its price text; null or non-numeric text yields 0.0.
 */
package app.pricing.parse

import app.factory.result.RelatedItemsPriceStrategy
import product.ConvertedPayload

class PriceParser : RelatedItemsPriceStrategy {
    override fun calculatePrice(productData: ConvertedPayload): Double {
        return productData.priceText?.toDoubleOrNull() ?: 0.0
    }
}
