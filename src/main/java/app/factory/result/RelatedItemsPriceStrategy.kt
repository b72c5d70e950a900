/*
 * Computes the carousel price for one related-item payload.
 */
package app.factory.result

import product.ConvertedPayload

interface RelatedItemsPriceStrategy {
    fun calculatePrice(productData: ConvertedPayload): Double
}
