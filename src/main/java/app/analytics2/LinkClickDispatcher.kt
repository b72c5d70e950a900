package app.analytics2

import com.evtetra.integratedexperience.integration.analytics.UserAction

/**
 * Sends the integrated experience's user actions, as link clicks, to the app's analytics.
 */
fun interface LinkClickDispatcher {
    fun dispatch(event: UserAction)
}
