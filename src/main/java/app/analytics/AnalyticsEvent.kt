package app.analytics

import com.evtetra.analytics.EventType

/**
 * An analytics event of one type.
 */
interface AnalyticsEvent {
    fun type(): EventType
}
