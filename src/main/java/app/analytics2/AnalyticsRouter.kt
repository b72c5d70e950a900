/*
 * Forwards each AnalyticsEvent to one of three injected dispatchers, chosen by its runtime type,
 * and makes at most one downstream call per event.
 */
package app.analytics2

import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.PageView
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.integration.analytics.VideoEvent

/**
 * Routes analytics events to their dispatcher:
 *  1. [PageView]     → [PageViewDispatcher]
 *  2. [UserAction]   → [LinkClickDispatcher]
 *  3. [VideoEvent]   → [VideoEventDispatcher]
 *  4. anything else  → ignored
 */
class AnalyticsRouter(
    private val pageViewDispatcher: PageViewDispatcher,
    private val linkClickDispatcher: LinkClickDispatcher,
    private val videoEventDispatcher: VideoEventDispatcher
) : AnalyticsDispatcher {

    override fun dispatch(event: AnalyticsEvent) {
        // Because this when is a statement, it need not be exhaustive, so unmatched events return
        // without any call. Each branch smart-casts event to its type, and if a type ever matched
        // several branches, the first one listed would win.
        when (event) {
            is PageView    -> pageViewDispatcher.dispatch(event)
            is UserAction  -> linkClickDispatcher.dispatch(event)
            is VideoEvent  -> videoEventDispatcher.dispatch(event)
        }
    }
}
