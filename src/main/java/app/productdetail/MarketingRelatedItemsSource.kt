package app.productdetail

import productmodel.ProductModel
import productmodel.RelatedItemsData
import rt0.q_2

interface MarketingRelatedItemsSource {

    /**
     * Same as RelatedItemsSource, but also takes two marketing box names.
     */
    fun getRelatedItems(
        productModel: ProductModel,
        marketingBoxName1: String,
        marketingBoxName2: String
    ): q_2<RelatedItemsData>
}
