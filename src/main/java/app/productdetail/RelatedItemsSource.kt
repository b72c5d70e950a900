package app.productdetail

import productmodel.ProductModel
import productmodel.RelatedItemsData
import io.reactivex.rxjava3.core.Single

interface RelatedItemsSource {

    /**
     * Returns the related items for the given product as a Single.
     */
    fun getRelatedItems(productModel: ProductModel): Single<RelatedItemsData>

}
