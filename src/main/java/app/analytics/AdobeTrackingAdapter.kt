/*
 * Adapts AdobeTracker onto AdobeAnalytics. State and action hits and the current page name go
 * through adobeAnalytics, while setting and reading the previous page name go only through
 * previousPageNameProvider.
 */
package app.analytics

import ep.AdobeAnalytics
import to.PreviousPageNameProvider
import x40.AdobeTracker

class AdobeTrackingAdapter(
    private val adobeAnalytics: AdobeAnalytics,
    private val previousPageNameProvider: PreviousPageNameProvider
) : AdobeTracker {

    override fun trackState(state:String, contextData: Map<String, String?>) {
        adobeAnalytics.trackState(state, contextData)
    }

    override fun trackAction(action:String, contextData: Map<String, String?>) {
        adobeAnalytics.trackAction(action, contextData)
    }

    /**
     * adobeAnalytics is not told about this name. Only the previous page name provider records it.
     */
    override fun setPageName(pageName: String) {
        previousPageNameProvider.setPageName(pageName)
    }

    override fun currentPageName(): String {
        return adobeAnalytics.currentPageName()
    }

    override fun previousPageName(): String {
        return previousPageNameProvider.previousPageName()
    }
}
