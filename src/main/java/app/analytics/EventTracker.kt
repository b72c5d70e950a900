package app.analytics

/**
 * Sends analytics events on.
 */
interface EventTracker {
    fun trackEvent(model: AnalyticsEvent?)
}
