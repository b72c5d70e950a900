/*
 * Turns a Product into context data under five mrp_ keys, one per product field. value() is
 * converted with toString, and the other fields are used as returned.
 */
package app.analytics

import mm.Product
import mm.ProductContextMapper

class ProductContextDataMapper : ProductContextMapper {
    override fun map(product: Product): Map<String, String> {
        return mapOf(
            Pair("mrp_name", product.productName()),
            Pair("mrp_coreCatIdL3", product.coreCategoryIdL3()),
            Pair("mrp_brandName", product.brandName()),
            Pair("mrp_specialPriceCode", product.specialPriceCode()),
            Pair("mrp_value", product.value().toString())
        )
    }
}
