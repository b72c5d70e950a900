package com.evtetra.integratedexperience.integration.analytics

/** An analytics event: a page view, a user action or a video event. */
sealed interface AnalyticsEvent
