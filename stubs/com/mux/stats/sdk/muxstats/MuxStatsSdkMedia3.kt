// Stands in for Mux Data's media3 monitor (com.mux.stats.sdk.muxstats), which the registry does not serve.
// No network: it listens to the player it monitors and keeps the view's events (play, pause, buffering,
// ended, errors) with the environment key and customer data it was given, until released.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.mux.stats.sdk.core.model.CustomerData

class MuxStatsSdkMedia3<P : Player>(
    val player: P,
    val envKey: String,
    val customerData: CustomerData,
    val playerView: View?,
) {
    private val recorded = mutableListOf<String>()
    private var released = false

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            record(if (isPlaying) "playing" else "pause")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> record("rebufferstart")
                Player.STATE_ENDED -> record("ended")
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            record("error ${error.errorCode}: ${error.message}")
        }
    }

    init {
        player.addListener(listener)
        record("viewstart")
    }

    @Synchronized
    private fun record(event: String) {
        if (!released) {
            recorded.add(event)
        }
    }

    /** The events recorded for this view, in order. */
    @Synchronized
    fun events(): List<String> = recorded.toList()

    fun release() {
        if (!released) {
            record("viewend")
            released = true
            player.removeListener(listener)
        }
    }
}

fun <P : Player> P.monitorWithMuxData(
    context: Context,
    envKey: String,
    customerData: CustomerData,
    playerView: View? = null,
): MuxStatsSdkMedia3<P> = MuxStatsSdkMedia3(this, envKey, customerData, playerView)
