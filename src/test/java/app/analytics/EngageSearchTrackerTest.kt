/*
 * Checks that EngageSearchTracker reacts to search events on the bus only between onStart and
 * onStop. It reports just the first event in that window, as an engageSearch click map carrying
 * the term and the result count. The analytics tracker is overridden to collect every event it is
 * given.
 */
package app.analytics

import androidx.lifecycle.LifecycleOwner
import com.evtetra.analytics.AnalyticsTracker
import fa0.SearchEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ym.EventLogger

@RunWith(RobolectricTestRunner::class)
class EngageSearchTrackerTest {

    @Test
    fun onlyTheFirstSearchWhileStartedIsTrackedAsAnEngageSearchClick() {
        val tracked = mutableListOf<Any>()
        val analytics = object : AnalyticsTracker() {
            override fun track(event: Any) {
                tracked.add(event)
            }
        }
        val bus = EventBus()
        val tracker = EngageSearchTracker(analytics, { EventLogger() }, bus)
        val owner = object : LifecycleOwner {
            // The getter throws, so the test fails if the tracker reads the owner's lifecycle in
            // its start or stop callbacks.
            override val lifecycle get() = throw UnsupportedOperationException()
        }

        // Posted before onStart, so it is not tracked.
        bus.post(SearchEvent("before start", 1))
        tracker.onStart(owner)
        bus.post(SearchEvent("lamp", 12))
        // A second search in the same window is ignored.
        bus.post(SearchEvent("rug", 3))
        tracker.onStop(owner)

        assertEquals(1, tracked.size)
        val click = tracked[0] as Map<*, *>
        assertEquals("engageSearch", click["linkName"])
        assertEquals("lamp", click["searchTerm"])
        assertEquals(12, click["resultCount"])
    }
}
