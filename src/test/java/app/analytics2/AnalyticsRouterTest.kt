/*
 * Checks that AnalyticsRouter gives page views to its first dispatcher and user actions to its
 * second, and leaves the third untouched.
 */
package app.analytics2

import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.PageView
import com.evtetra.integratedexperience.integration.analytics.UserAction
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsRouterTest {

    @Test
    fun eachEventReachesOnlyTheDispatcherOfItsKind() {
        val pages = mutableListOf<AnalyticsEvent>()
        val clicks = mutableListOf<AnalyticsEvent>()
        // The third dispatcher throws, so any event routed to it fails the test.
        val router = AnalyticsRouter({ pages.add(it) }, { clicks.add(it) }, { throw AssertionError("not a video event") })
        val pageView = PageView(Page.Experts)
        val openPost = UserAction.OpenPost("P1", Page.Post)
        router.dispatch(pageView)
        router.dispatch(openPost)
        assertEquals(listOf(pageView), pages)
        assertEquals(listOf<AnalyticsEvent>(openPost), clicks)
    }
}
