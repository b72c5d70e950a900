/*
 * Sends Progress events as playback passes 25, 50, 75 and 100 percent, each threshold at most once
 * per instance. The owner must call dispatchProgressAnalytics repeatedly, and each call compares
 * the current percentage with the thresholds not yet reached.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.analytics

import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener

class VideoProgressAnalyticsDispatcher(
    private val onSendAnalytics: (event: AnalyticsEvent) -> Unit,
    private val playbackStatsListener: PlaybackStatsListener,
    private val exoPlayer: ExoPlayer
) {
    /**
     * Thresholds still pending; reached ones are removed, so the list only shrinks.
     */
    private val progressPercentages: MutableList<Long> = mutableListOf(25, 50, 75, 100)

    private fun dispatchProgressEvent() {
        onSendAnalytics(
            exoPlayer.createVideoEvent(
                status = VideoEvent.VideoStatus.Progress,
                playbackStatsListener = playbackStatsListener
            )
        )
    }

    fun dispatchProgressAnalytics() {
        // Returns early once all four thresholds have fired.
        if (progressPercentages.isEmpty()) return

        val videoPercentage = exoPlayer.getVideoPercent()

        //Dispatch Progress
        val reachedPercentages = progressPercentages.filter { it <= videoPercentage }
        // Several thresholds passed between calls each send an event carrying the same current
        // percentage, e.g. a jump from 10 to 60 sends two.
        reachedPercentages.forEach { dispatchProgressEvent() }
        // Removing the sent thresholds stops them from firing again on later calls.
        progressPercentages.removeAll(reachedPercentages)
    }
}
