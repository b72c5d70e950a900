/*
 * Wraps another event tracker and forwards only product-view events, throwing
 * IllegalArgumentException for a null event or any other type.
 */
package app.tracking.localytics

import app.analytics.AnalyticsEvent
import app.analytics.EventTracker
import com.evtetra.analytics.EventType

/**
 * Pre-tracking event handler.
 * Can be configured as validator
 */
class ProductViewedValidator(private val delegate: EventTracker) : EventTracker {

    @Throws(IllegalArgumentException::class)
    override fun trackEvent(model: AnalyticsEvent?) {

        model ?: throw IllegalArgumentException("ProductViewedValidator: Input parameter model can't be NULL")

        // Any other event type means a wrong setup, so it fails instead of passing through.
        if (model.type() != EventType.PRODUCT_VIEW) {
            throw IllegalArgumentException("Wrong configuration. AnalyticsCommon expected to have type of Types.PRODUCT_VIEW, but received ${model.type()}")
        }

        delegate.trackEvent(model)
    }
}
