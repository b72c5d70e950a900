package app.productdetail

import app.productdetail3.ProductDetailsModel
import io.reactivex.rxjava3.core.Single

/** Loads a [ProductDetailsModel] from a given one. */
interface ModelLoader {
    /** Loads a model for [productModel]. */
    fun load(productModel: ProductDetailsModel): Single<ProductDetailsModel>
}
