package com.evtetra.integratedexperience.integration.analytics

/** Receives the integrated experience's analytics events; the host app routes them to its trackers. */
interface AnalyticsDispatcher {
    fun dispatch(event: AnalyticsEvent)
}
