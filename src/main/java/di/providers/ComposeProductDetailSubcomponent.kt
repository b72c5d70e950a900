package di.providers

import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import com.evtetra.v2.pdp.compose.ComposeProductDetailFragment

/**
 * Subcomponent for ComposeProductDetailFragment, scoped to the screen.
 */
@ScreenScope
interface ComposeProductDetailSubcomponent {

    /**
     * Injects dependencies into the ComposeProductDetailFragment.
     */
    fun inject(fragment: ComposeProductDetailFragment)

    /**
     * Builder interface for this subcomponent.
     */
    interface ComposeProductDetailBuilder : SubcomponentBuilder<ComposeProductDetailSubcomponent> {
        // Supplies the module that holds this screen's ProductDetailArguments, which
        // provideViewModel maps to PdpArguments.
        fun module(
            composeProductDetailModule: ComposeProductDetailModule
        ): ComposeProductDetailBuilder
    }
}
