/*
 * Turns player analytics callbacks into VideoEvent dispatches through onSendAnalytics: Load on the
 * first load start, Play or Resume when playback begins, Pause when it stops, Completion at the
 * end, Error on load or player failures, and Terminate when the owner calls onTerminate. Flags
 * carry state between callbacks. A seek sets isSeeking, so the play transition that follows a seek
 * is not reported. Completion sets playbackFinished, so the next play counts as a new Play.
 * initialPlayDispatched separates the first Play from later Resumes.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

class VideoAnalyticsListener(
    private val playbackStatsListener: PlaybackStatsListener,
    private val onSendAnalytics: (event: VideoEvent) -> Unit,
    private val exoPlayer: ExoPlayer
) : AnalyticsListener {

    /**
     * Set by a seek discontinuity and cleared at the end of onIsPlayingChanged once playback is
     * running again.
     */
    private var isSeeking = false
    /**
     * Makes sure only the first load start sends Load.
     */
    private var loadEventDispatched = false
    private var playbackFinished = false
    private var initialPlayDispatched = false

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        when {
            // Stops during a seek or after the player has ended enter this branch and send
            // nothing, so they produce no Pause; only other stops reach the Pause branch.
            isSeeking || isPlaying || (exoPlayer.playbackState == Player.STATE_ENDED) -> {
                if (isPlaying) {
                    // During a seek, a play is reported only after completion, e.g. seeking back
                    // to the start of a finished video sends Play.
                    val isDispatchable = !isSeeking || playbackFinished

                    if (isDispatchable) {
                        onSendAnalytics(
                            exoPlayer.createVideoEvent(
                                status = if (initialPlayDispatched && !playbackFinished) {
                                    VideoEvent.VideoStatus.Resume
                                } else {
                                    VideoEvent.VideoStatus.Play
                                },
                                playbackStatsListener = playbackStatsListener
                            )
                        )

                    }

                    // Set even when the event was suppressed, so the next reported play becomes
                    // Resume.
                    initialPlayDispatched = true
                    playbackFinished = false
                }
            }
            else -> {
                //Dispatch pause
                onSendAnalytics(
                    exoPlayer.createVideoEvent(
                        status = VideoEvent.VideoStatus.Pause,
                        playbackStatsListener = playbackStatsListener
                    )
                )

            }
        }

        // Re-toggling seeking if pause for an ongoing seek is needed.
        // When seeking it pauses the player for a second and makes this false due to that pause.
        // After resuming the player is not paused making this false. That creates an unwanted play event to be sent.
        // This is a way to the seek ongoing state after an ongoing pause while continuing to seek.
        isSeeking = isSeeking && !isPlaying
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Load failures report time 0 rather than the current position.
        onSendAnalytics(
            exoPlayer.createVideoEvent(
                status = VideoEvent.VideoStatus.Error,
                eventTimeSeconds = 0,
                playbackStatsListener = playbackStatsListener
            )
        )
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Later load starts, such as for further segments, send nothing.
        if (!loadEventDispatched) {
            onSendAnalytics(
                exoPlayer.createVideoEvent(
                    status = VideoEvent.VideoStatus.Load,
                    eventTimeSeconds = 0,
                    playbackStatsListener = playbackStatsListener
                )
            )

            loadEventDispatched = true
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
        when (playbackState) {
            // Completion reports the full duration in seconds; playbackFinished then makes the
            // next play a Play and lets it pass the seek check.
            Player.STATE_ENDED -> {
                //dispatch completion
                onSendAnalytics(
                    exoPlayer.createVideoEvent(
                        status = VideoEvent.VideoStatus.Completion,
                        eventTimeSeconds = exoPlayer.duration / 1000,
                        playbackStatsListener = playbackStatsListener
                    )
                )

                playbackFinished = true
            }
        }
    }

    /**
     * Player errors report the current position, unlike load errors.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        //Dispatch error
        onSendAnalytics(
            exoPlayer.createVideoEvent(
                status = VideoEvent.VideoStatus.Error,
                playbackStatsListener = playbackStatsListener
            )
        )
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int
    ) {
        when(reason) {
            // Only seek discontinuities mark a seek; other reasons leave the state alone.
            Player.DISCONTINUITY_REASON_SEEK -> {
                isSeeking = true
            }
        }
    }

    /**
     * Not a player callback: Terminate is sent only when the owner invokes this.
     */
    fun onTerminate() {
        //Dispatch terminate
        onSendAnalytics(
            exoPlayer.createVideoEvent(
                status = VideoEvent.VideoStatus.Terminate,
                playbackStatsListener = playbackStatsListener
            )
        )
    }
}
