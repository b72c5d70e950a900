package com.evtetra.integratedexperience.integration.analytics

/** The dispatcher of preview stores: events go nowhere. */
class AnalyticsDispatcherStub : AnalyticsDispatcher {
    override fun dispatch(event: AnalyticsEvent) = Unit
}
