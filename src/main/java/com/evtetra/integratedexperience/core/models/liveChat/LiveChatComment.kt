package com.evtetra.integratedexperience.core.models.liveChat

/** A live-chat message; relativeTimeStampInMilliseconds places a replayed message in the video. */
data class LiveChatComment(
    val id: String,
    val author: Author,
    val text: String,
    val isHidden: Boolean = false,
    val relativeTimeStampInMilliseconds: Long? = null,
    val liveStreamId: String = "",
    val timestamp: Long? = null,
)

data class Author(
    val nickname: String,
    val userId: String,
    val photoURL: String? = null,
) {
    val id: String get() = userId

    val displayName: String get() = nickname
}
