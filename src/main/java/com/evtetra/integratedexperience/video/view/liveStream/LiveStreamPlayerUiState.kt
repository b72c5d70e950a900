/*
 * Holds the screen state for the live stream player: loading and error flags, chat comments,
 * presence, and flags for reopening picture-in-picture and showing particles.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.liveChat.defaultLiveStreamPresence

/**
 * The defaults describe an idle screen with no comments and the default presence. As a data class,
 * it compares by value and can be changed with copy.
 */
data class LiveStreamPlayerUiState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val comments: List<LiveChatComment> = listOf(),
    val presence: LiveStreamPresence = defaultLiveStreamPresence,
    val shouldReopenPip: Boolean = false,
    val showParticles: Boolean = false,
)
