/*
 * Builds a VideoEvent snapshot from the player's current state and the PlaybackStatsListener's
 * accumulated statistics, which the analytics listener and progress dispatcher pass to their send
 * callbacks. Page, full-screen flag and running location are fixed values, and the event time,
 * duration and total play time are reported in whole seconds.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.analytics

import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener

/**
 * By default the event time is the current position truncated to seconds, e.g. 12 750 ms gives 12;
 * callers pass 0 or the duration instead for load, error and completion events.
 */
internal fun ExoPlayer.createVideoEvent(
    status: VideoEvent.VideoStatus,
    playbackStatsListener: PlaybackStatsListener,
    eventTimeSeconds: Long = currentPosition / 1000
): VideoEvent {
    val page = Page.WatchPostVideo
    val videoBitRate = videoFormat?.bitrate ?: 0
    // Only a volume of exactly zero counts as muted.
    val isMute = volume == 0f
    val fullScreen = true
    // Converted from milliseconds to whole seconds; 0 while the duration is unknown.
    val duration = if (this.duration == C.TIME_UNSET) 0L else this.duration / 1000
    // Total play time is 0 until the stats listener has playback stats.
    val totalPlayTime = (playbackStatsListener.getPlaybackStats()?.totalPlayTimeMs ?: 0) / 1000
    val videoPercent = getVideoPercent()
    val videoRunningLocation = VideoEvent.VideoRunningLocation.FullScreen

    return VideoEvent(
        pageUrl = "Fill before dispatching",
        subType = page,
        bitRate = videoBitRate,
        isMute = isMute,
        inFullScreen = fullScreen,
        status = status,
        time = eventTimeSeconds,
        totalPlayTime = totalPlayTime,
        duration = duration,
        videoPercent = videoPercent,
        runningLocation = videoRunningLocation
    )
}

/**
 * Integer percentage of the current position in the duration, truncated, e.g. 30 000 ms of 120 000
 * ms gives 25.
 */
internal fun ExoPlayer.getVideoPercent() = ((currentPosition / duration.toFloat()) * 100).toLong()
