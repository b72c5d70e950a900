/*
 * Gathers the price fields of a group of product items into sorted sets without duplicates, and
 * derives discount figures from the lowest minimum price. The scalar fields are copied from the
 * wrapped PriceModel at construction. The init block fills the sets once, and the getters read
 * them afterwards. Equality and hashing depend only on the wrapped model and the item list.
 */
package prices

import product.ProductItem
import java.util.TreeSet

/**
 * A SelectionPricesModel is a wrapper around [PriceModel] and one or more product items.
 * It collects the different prices of all the items.
 */

class SelectionPricesModel(
    val productPricesModel: PriceModel,
    private val items: List<ProductItem>
) {
    /**
     * A TreeSet keeps prices in ascending order and drops equal values, so first() is the lowest.
     */
    val minPrices = TreeSet<Double>()
    val maxPrices = TreeSet<Double>()
    val discountPrices = TreeSet<Double>()
    val bulkPrices = TreeSet<Double>()
    val fixedPrices = TreeSet<Double>()

    /**
     * This is zero when the model has no price details.
     */
    val quantity = productPricesModel.priceDetails?.quantity ?: 0
    private val compact: Boolean = productPricesModel.isCompact
    val regularPrice: Double = productPricesModel.regularPrice
    val currencyCode: String = productPricesModel.currencyCode
    val priceCode: String = productPricesModel.priceCode

    init {
        // collect the different prices of all the items
        items.forEach { item ->
            item.itemPrices.minPrice?.toDouble()?.let { minPrices.add(it) }
            item.itemPrices.maxPrice?.toDouble()?.let { maxPrices.add(it) }
            item.itemPrices.discountPrice?.toDouble()?.let { discountPrices.add(it) }
            item.itemPrices.bulkPrice?.value?.toDouble()?.let { bulkPrices.add(it) }
            item.itemPrices.fixedPrice?.value?.toDouble()?.let { fixedPrices.add(it) }
        }

    }
    /**
     * For example, a regular price of 80.0 and a lowest minimum of 60.0 give "25", with any
     * fraction truncated. An empty minPrices makes first() throw.
     */
    val discountPercent: String
        get() = (((regularPrice - minPrices.first()) / regularPrice) * 100).toInt().toString()

    /**
     * This is true only when all items share one non-zero minimum price that is below a non-zero
     * regular price.
     */
    val isPriceDiscounted: Boolean
        get() = minPrices.size == 1 && regularPrice != minPrices.first() && regularPrice > minPrices.first() &&
                regularPrice != 0.0 && minPrices.first() != 0.0

    val hasBadge: Boolean
        get() = compact

    /**
     * The collected sets and copied fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SelectionPricesModel -> false
            productPricesModel != other.productPricesModel -> false
            items != other.items -> false
            else -> true
        }
    }

    override fun hashCode() = productPricesModel.hashCode() * 31 + items.hashCode()

    override fun toString(): String {
        return "SelectionPricesModel(productPricesModel=$productPricesModel, items=$items)"
    }
}
