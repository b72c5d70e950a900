/*
 * Supplies the player's buffering policy: loading goes on while the media buffered ahead is
 * shorter than the back-buffer duration, and playback may start or resume with any amount
 * buffered. The lifecycle and track-selection callbacks do nothing, so the decisions depend only
 * on the values passed into each call.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.DefaultAllocator

class VideoLoadControl: LoadControl {

    private val targetBufferBytes = 20 * 1024 * 1024

    override fun onPrepared() { }

    override fun onTracksSelected(
        renderers: Array<out Renderer>,
        trackGroups: TrackGroupArray,
        trackSelections: Array<out ExoTrackSelection?>
    ) { }

    override fun onStopped() { }

    override fun onReleased() { }

    /**
     * Each call builds a DefaultAllocator that trims its memory on reset and hands out 64 KiB
     * segments.
     */
    override fun getAllocator(): Allocator = DefaultAllocator(true, 64 * 1024)

    /**
     * The back buffer matches DefaultLoadControl.DEFAULT_MAX_BUFFER_MS converted to microseconds,
     * and shouldContinueLoading reuses the same value as its loading limit.
     */
    override fun getBackBufferDurationUs(): Long = Util.msToUs(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS.toLong())

    override fun retainBackBufferFromKeyframe(): Boolean = true

    override fun shouldContinueLoading(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        playbackSpeed: Float
    ): Boolean {
        // backBufferDurationUs reads getBackBufferDurationUs(), so loading stops once the buffered
        // duration reaches that limit; playback position and speed play no part.
        return bufferedDurationUs < backBufferDurationUs
    }

    /**
     * Returning true lets playback start, or leave rebuffering, at once, whatever the buffered
     * duration.
     */
    override fun shouldStartPlayback(
        bufferedDurationUs: Long,
        playbackSpeed: Float,
        rebuffering: Boolean,
        targetLiveOffsetUs: Long
    ) = true
}
