package di.providers

import app.coroutine.ProductDetailRepository
import dependencies.GlobalDependencies

/**
 * Provider class specifically for product detail-related dependencies.
 */
abstract class ProductDetailDependencies {
    /**
     * Each call delegates to GlobalDependencies, so the repository's lifetime is decided there,
     * not here.
     */
    companion object {
        /**
         * Provides access to the product detail repository.
         * @return ProductDetailRepository
         */
        fun getProductDetailRepository(): ProductDetailRepository = GlobalDependencies.productDetailRepository()
    }
}
