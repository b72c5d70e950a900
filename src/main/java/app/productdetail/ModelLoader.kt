package app.productdetail

import app.productdetail3.ProductModel
import io.reactivex.rxjava3.core.Single

/** Loads a [ProductModel] from a given one. */
interface ModelLoader {
    /** Loads a model for [productModel]. */
    fun load(productModel: ProductModel): Single<ProductModel>
}
