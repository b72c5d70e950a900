/*
 * Defines the user actions sent as analytics events. Each one is a data class carrying the ids and
 * titles of what was acted on, and most also carry the Page where the action happened. Optional
 * fields such as position and the live stream fields of OpenProductLink default to null, so
 * callers pass them only when they have them.
 */
package com.evtetra.integratedexperience.integration.analytics

sealed interface UserAction : AnalyticsEvent {
    data class OpenLiveStream(
        val streamId: String,
        val streamTitle: String,
        val pageName: Page,
        val position: Int? = null,
    ) : UserAction

    data class OpenPostVideo(val postId: String, val videoId: String) : UserAction

    data class OpenAssistantConversation(
        val searchTerm: String,
        val response: String,
        val pageName: Page,
    ) : UserAction

    data class SelectPostFilter(val tagName: String, val source: String, val pageName: Page) : UserAction

    data class OpenPost(val postId: String, val pageName: Page) : UserAction

    data class OpenProductLink(
        val product: String,
        val postId: String? = null,
        val liveStreamTitle: String? = null,
        val liveStreamId: String? = null,
        val pageName: Page,
    ) : UserAction

    data class OpenLink(val url: String, val isFromRichText: Boolean, val pageName: Page) : UserAction

    data class ShareLiveStream(val liveStreamId: String, val liveStreamTitle: String, val pageName: Page) : UserAction

    data class SharePost(val postId: String, val pageName: Page) : UserAction

    data class ReactToPost(val postId: String, val reacted: Boolean, val pageName: Page) : UserAction

    /**
     * addReminder tells whether this toggle added a reminder or removed one.
     */
    data class ToggleLiveStreamNotification(
        val liveStreamId: String,
        val liveStreamTitle: String,
        val addReminder: Boolean,
        val pageName: Page,
        val position: Int? = null,
    ) : UserAction

    /**
     * Unlike most actions this one carries no Page, and postId defaults to an empty string rather
     * than null.
     */
    data class ToggleVideoPlayback(
        val playbackState: PlaybackState,
        val playerType: String,
        val postId: String = "",
    ) : UserAction {
        enum class PlaybackState { Play, Pause, Resume }
    }
}
