package app.analytics2

import com.evtetra.integratedexperience.integration.analytics.PageView

/**
 * Sends the integrated experience's page views to the app's analytics.
 */
fun interface PageViewDispatcher {
    fun dispatch(event: PageView)
}
