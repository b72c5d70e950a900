package app.productdetail

import x40.AdobeTracker

/**
 * The product page's analytics calls, sent as actions to the app's tracker.
 */
class AnalyticsUtilsWrapper(private val tracker: AdobeTracker) {

    fun trackAction(action: String) {
        tracker.trackAction(action, emptyMap())
    }
}
