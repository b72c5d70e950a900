package app.productdetail

import app.productdetail3.ProductDetailsModel
import io.reactivex.rxjava3.core.Single

/**
 * Passes the model straight to Single.just and does no processing of its own.
 */
class PassThroughModelProcessor : ModelLoader {
    override  fun load(model: ProductDetailsModel): Single<ProductDetailsModel> {
        return Single.just(model)
    }
}
