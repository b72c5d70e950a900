package app.analytics2

import com.evtetra.integratedexperience.integration.analytics.VideoEvent

/**
 * Sends the integrated experience's video events to the app's analytics.
 */
fun interface VideoEventDispatcher {
    fun dispatch(event: VideoEvent)
}
