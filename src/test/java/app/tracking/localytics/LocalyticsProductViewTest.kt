/*
 * Checks how the Localytics product view tracker formats a viewed product, and that the product
 * view validator forwards only product view events.
 */
package app.tracking.localytics

import app.analytics.AnalyticsEvent
import app.analytics.EventTracker
import app.tracking.model.ProductViewModel
import com.evtetra.analytics.EventType
import com.localytics.androidx.Localytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Localytics product view, and the validator that lets only product views through. */
class LocalyticsProductViewTest {

    @Test
    fun aViewedProductIsTaggedWithItsNumberPriceAndEmptyMissingFields() {
        // Worked case: the number a 123456 is expected as A123456, the price $1,234.50 as 1234.50,
        // and the null argument as an empty Brand ID.
        LocalyticsProductViewTracker().track(ProductViewModel("a 123456", "Mug", "$1,234.50", "Q1", null, "C9"))

        val tagged = Localytics.taggedEvents().last()
        assertEquals("A123456", tagged["Product ID"])
        assertEquals("1234.50", tagged["Price"])
        assertEquals("", tagged["Brand ID"])
        assertEquals("Mug", tagged["Name"])
    }

    @Test
    fun theValidatorPassesProductViewsAndRejectsOtherEvents() {
        val passed = mutableListOf<AnalyticsEvent?>()
        val validator = ProductViewedValidator(object : EventTracker {
            override fun trackEvent(model: AnalyticsEvent?) {
                passed.add(model)
            }
        })
        fun event(type: EventType) = object : AnalyticsEvent {
            override fun type() = type
        }

        validator.trackEvent(event(EventType.PRODUCT_VIEW))
        // runCatching keeps the rejection from ending the test, so the exception type can be
        // asserted after checking that only the product view reached the tracker.
        val rejected = runCatching { validator.trackEvent(event(EventType.SEARCH)) }

        assertEquals(1, passed.size)
        assertTrue(rejected.exceptionOrNull() is IllegalArgumentException)
    }
}
