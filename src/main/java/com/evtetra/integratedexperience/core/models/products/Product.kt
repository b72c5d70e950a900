/*
 * Models a product as the feed shows it, with optional pricing and reviews, and decides from the
 * pricing whether it counts as discounted.
 */
package com.evtetra.integratedexperience.core.models.products

data class Product(
    val id: String,
    val shortDescription: String?,
    val productNumber: String,
    val baseImageURL: String?,
    val pricing: ProductPricing?,
    val reviews: ProductReviews?,
    val energyLabels: List<ProductEnergyLabel>,
)

data class ProductPricing(
    val currentMinimumSellingPrice: Double?,
    val qvcMinimumPrice: Double?,
    val baseMinimumPrice: Double? = null,
    val basePriceText: String? = null,
    val currencyCode: String = "USD",
    val isHiddenQvcPrice: Boolean = false,
) {
    /** Discounted when the selling price is below the QVC price. */
    fun isDiscounted(): Boolean {
        // A missing price on either side returns false before any comparison.
        val selling = currentMinimumSellingPrice ?: return false
        val qvcPrice = qvcMinimumPrice ?: return false
        // Strictly below: 199.98 against 249.98 is discounted, while 49.98 against 49.98 is not.
        return selling < qvcPrice
    }
}

data class ProductReviews(val averageRating: Double?, val count: Int = 0)

data class ProductEnergyLabel(val energyClass: String, val energyLabelUrl: String)
