/*
 * Wraps the host's dispatcher and forwards each event, noting the page of each PageView first. One
 * process-wide instance is made lazily with double-checked locking.
 */
package com.evtetra.integratedexperience.core.analytics

import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.PageView

/** Hands every event on to the host's dispatcher and remembers the page last viewed. */
class PageTrackingAnalyticsDispatcher private constructor(private val dispatcher: AnalyticsDispatcher) : AnalyticsDispatcher {
    /**
     * Null until the first PageView, and only dispatch writes it.
     */
    var currentPage: Page? = null
        private set

    override fun dispatch(event: AnalyticsEvent) {
        if (event is PageView) currentPage = event.page
        dispatcher.dispatch(event)
    }

    companion object {
        @Volatile private var instance: PageTrackingAnalyticsDispatcher? = null

        /**
         * Keeps the dispatcher passed on the first call. Later calls get that same instance, and
         * their argument is ignored.
         */
        fun getInstance(dispatcher: AnalyticsDispatcher) = instance ?: synchronized(this) {
            instance ?: PageTrackingAnalyticsDispatcher(dispatcher).also { instance = it }
        }
    }
}
