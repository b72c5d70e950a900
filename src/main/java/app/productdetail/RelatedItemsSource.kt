package app.productdetail

import productmodel.ProductModel
import productmodel.RelatedItemsData
import rt0.q_2

interface RelatedItemsSource {

    /**
     * Returns the related items for the given product as a q_2.
     */
    fun getRelatedItems(productModel: ProductModel): q_2<RelatedItemsData>

}
