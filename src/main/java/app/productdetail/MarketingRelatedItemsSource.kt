/*
 * Fetches related items for a product model, given two marketing box names, as a single
 * asynchronous result.
 */
package app.productdetail

import productmodel.ProductModel
import productmodel.RelatedItemsData
import io.reactivex.rxjava3.core.Single

interface MarketingRelatedItemsSource {

    fun getRelatedItems(
        productModel: ProductModel,
        marketingBoxName1: String,
        marketingBoxName2: String
    ): Single<RelatedItemsData>
}
