package di.providers

import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import com.evtetra.v2.pdp.compose.zoom.ComposeImageTapZoomFragment

/**
 * Subcomponent providing dependency injection for the ComposeImageTapZoomFragment.
 */
@ScreenScope
interface ComposeImageTapZoomSubcomponent {

    /**
     * Injects dependencies into the ComposeImageTapZoomFragment.
     */
    fun inject(fragment: ComposeImageTapZoomFragment)

    /**
     * Builder interface for creating the ComposeImageTapZoomSubcomponent.
     */
    interface ComposeImageTapZoomBuilder : SubcomponentBuilder<ComposeImageTapZoomSubcomponent>
}
