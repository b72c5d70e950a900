/*
 * Describes a video player event for analytics: what was played and on which page, the player's
 * status, bit rate and timing, and whether it ran full screen or in picture-in-picture.
 */
package com.evtetra.integratedexperience.integration.analytics

data class VideoEvent(
    val videoId: String = "",
    val videoTitle: String = "",
    val referrerID: String = "",
    val postId: String = "",
    val pageUrl: String,
    val subType: Page,
    val bitRate: Int,
    val isMute: Boolean,
    val inFullScreen: Boolean,
    val status: VideoStatus,
    val time: Long,
    val totalPlayTime: Long,
    val duration: Long,
    val videoPercent: Long,
    val runningLocation: VideoRunningLocation,
) : AnalyticsEvent {
    enum class VideoStatus { Load, Play, Resume, Pause, Seek, Progress, Completion, Error, Terminate }

    enum class VideoRunningLocation { FullScreen, PictureInPicture }
}
