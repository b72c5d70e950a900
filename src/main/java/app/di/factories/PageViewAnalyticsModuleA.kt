/*
 * Provides the screen's CmsContent as a PageViewTracker. Its inputs are the analytics tracker, a
 * page view model factory, the PageMediator, a bundle, orientation changes and the view lifecycle
 * owner provider. The config it receives comes from defaultTrackConfig in this module, which
 * always returns TRACK_ENABLED.
 */
package app.di.factories

import android.os.Bundle
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.cms.CmsContent
import com.evtetra.common.di.ViewLifecycleOwnerProvider
import com.evtetra.mediators.PageMediator
import dagger.Module
import dagger.Provides
import orientation.OrientationChangeObservable
import pageview.PageViewConfig
import pageview.PageViewModelFactory
import pageview.PageViewTracker

@Module
abstract class PageViewAnalyticsModuleA {
    companion object {
        /**
         * Arguments go in the tracker's own order, not the parameter order: the analytics tracker
         * first and the mediator fourth. Keep that order if the signature changes.
         */
        @JvmStatic
        @Provides
        fun createPageViewTracker(
                mediator: PageMediator,
                analyticsCommon: AnalyticsTracker,
                pageViewAnalyticsModelFactory: PageViewModelFactory,
                pageViewAnalyticsConfig: PageViewConfig,
                bundle: Bundle,
                orientationChangeObservable: OrientationChangeObservable,
                viewLifecycleOwnerProvider: ViewLifecycleOwnerProvider
        ): CmsContent =
                PageViewTracker(
                        analyticsCommon,
                        pageViewAnalyticsModelFactory,
                        pageViewAnalyticsConfig,
                        mediator,
                        bundle,
                        orientationChangeObservable,
                        viewLifecycleOwnerProvider
                )

        @Provides
        fun defaultTrackConfig(): PageViewConfig = PageViewConfig.TRACK_ENABLED
    }
}
