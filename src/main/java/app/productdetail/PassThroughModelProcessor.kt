package app.productdetail

import app.productdetail3.ProductDetailsModel
import rt0.q_2

/**
 * Passes the model straight to q_2.v and does no processing of its own.
 */
class PassThroughModelProcessor : ModelLoader {
    override  fun load(model: ProductDetailsModel): q_2<ProductDetailsModel> {
        return q_2.v(model)
    }
}
