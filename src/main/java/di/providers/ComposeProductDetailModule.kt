/*
 * Holds the ProductDetailArguments for one product detail screen and turns them into PdpArguments
 * through a ProductDetailMapper that is passed in. The companion functions return objects taken
 * from GlobalDependencies, except the state holder, which is built new on each call.
 */
package di.providers

import app.coroutine.AppDispatchers
import app.raldario.ProductDetailMapper
import app.productdetail.PdpArguments
import com.evtetra.common.di.ScreenScope
import com.evtetra.v2.pdp.compose.ProductDetailArguments
import com.evtetra.v2.pdp.compose.ProductDetailStateHolder
import dependencies.GlobalDependencies
import sizeoption.ImageLoader
import tracking.TrackingDependencies

/**
 * Provides per-screen dependencies for ComposeProductDetailFragment.
 */
class ComposeProductDetailModule constructor(
    private val arguments: ProductDetailArguments
) {

    /**
     * The mapper gets the arguments that were captured at construction, and the result is marked
     * as screen scoped.
     */
    @ScreenScope
    fun provideViewModel(factory: ProductDetailMapper): PdpArguments = factory.map(arguments)

    companion object {
        /**
         * Provides tracking dependencies container.
         */
        fun provideTrackingDependencies(): TrackingDependencies {
            return GlobalDependencies.trackingDependencies()
        }

        /**
         * Provides image loading capabilities.
         */
        fun provideImageLoader(): ImageLoader {
            return GlobalDependencies.imageLoader()
        }

        /**
         * Provides [AppDispatchers] from the global scope.
         */
        fun provideDispatchers(): AppDispatchers {
            return GlobalDependencies.dispatchers()
        }

        /**
         * Provides a new ProductDetailStateHolder for managing screen state.
         */
        fun provideStateHolder(): ProductDetailStateHolder {
            // Each call creates a new holder and does not use GlobalDependencies.
            return ProductDetailStateHolder()
        }
    }
}
