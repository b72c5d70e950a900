/*
 * Assembles page-view analytics and a header divider decoration as companion functions.
 * createPageViewAnalytics passes its arguments straight into PageViewAnalytics and returns the
 * result as CmsContent. Only createPageViewAnalytics is marked @JvmStatic, so Java code reaches
 * the other two through Companion.
 */
package app.ui.helpers

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.cart2.HeaderDecorationStrategy
import app.orientation.OrientationChangeObservable
import app.pageview.PageViewAnalytics
import app.pageview.PageViewConfig
import app.pageview.PageViewModelFactory
import app.res.Dimens
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.cms.CmsContent
import com.evtetra.common.di.ViewLifecycleOwnerProvider
import com.evtetra.common.utils.AccesabilityDecorator
import com.evtetra.common.utils.DividerItemDecoration
import com.evtetra.mediators.Mediator

internal abstract class PageViewAnalyticsFactories {

    companion object {

        @JvmStatic
        fun createPageViewAnalytics(
            mediator: Mediator,
            analyticsCommon: AnalyticsTracker,
            pageViewAnalyticsModelFactory: PageViewModelFactory,
            pageViewAnalyticsConfig: PageViewConfig,
            bundle: Bundle,
            orientationChangeObservable: OrientationChangeObservable,
            viewLifecycleOwnerProvider: ViewLifecycleOwnerProvider
        ): CmsContent {
            // The first three values are passed by position and the rest by name. bundle is
            // non-null by its type, so a caller with no saved state must still supply a Bundle.
            return PageViewAnalytics(
                analyticsCommon,
                pageViewAnalyticsModelFactory,
                pageViewAnalyticsConfig,
                mediator = mediator,
                savedInstanceState = bundle,
                orientationChangeObservable = orientationChangeObservable,
                viewLifecycleOwnerProvider = viewLifecycleOwnerProvider
            )
        }

        /**
         * Divider height comes from the thin divider dimension, and the divider is wrapped in
         * AccesabilityDecorator with the header strategy.
         */
        fun accessibleDividerDecoration(context: Context, strategy: HeaderDecorationStrategy): RecyclerView.ItemDecoration {
            return AccesabilityDecorator(
                DividerItemDecoration.builder(context)
                    .dividerHeight(Dimens.thinDividerHeight)
                    .build(), strategy
            )
        }

        /**
         * Always returns the TRACK_ENABLED constant.
         */
        fun trackEnabledConfig(): PageViewConfig = PageViewConfig.TRACK_ENABLED

    }
}
