/*
 * Holds product detail module items; EMPTY is one shared instance with no items.
 */
package app.productdetail3

import product.ProductDetailItem

data class ProductDetailDataSource(
        val moduleData: List<ProductDetailItem> = mutableListOf()
){
    companion object {
        @JvmStatic
        val EMPTY = ProductDetailDataSource()
    }
}
