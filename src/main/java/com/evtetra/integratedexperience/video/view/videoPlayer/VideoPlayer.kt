/*
 * Plays one HLS stream with ExoPlayer inside a Compose layout and reports its playback to the host
 * through onSendAnalytics and, when enabled, to Mux Data. VideoPlayer builds and remembers one
 * player per playbackUrl, shares one PlaybackStatsListener across the player and every analytics
 * helper, and draws custom PlayerControls over a PlayerView whose built-in controller is turned
 * off. A Player.Listener copies player state into Compose state, and a polling effect pushes the
 * position into currentTime while playback runs. When the URL changes or the composable leaves,
 * the listeners come off and the player is released.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.muxstats.MuxStatsSdkMedia3
import com.mux.stats.sdk.muxstats.monitorWithMuxData
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.ui.extensions.clickableIf
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.video.view.videoPlayer.analytics.createVideoEvent
import com.evtetra.integratedexperience.video.view.videoPlayer.analytics.VideoAnalyticsListener
import com.evtetra.integratedexperience.video.view.videoPlayer.analytics.VideoProgressAnalyticsDispatcher
import com.evtetra.integratedexperience.video.view.videoPlayer.controls.PlayerControls
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VideoPlayer(
    environmentDto: IEEnvironmentDTO,
    title: String,
    playbackUrl: String,
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    onMaximizeClick: () -> Unit,
    controlsEnabled: Boolean,
    playerHasProductsRow: Boolean,
    onToggleControls: () -> Unit,
    shouldShowControls: Boolean = false,
    onSendAnalytics: (AnalyticsEvent) -> Unit,
    muxDataEnabled: Boolean = true,
    isInPictureInPictureMode: Boolean = false,
    currentTime: MutableFloatState,
) {
    val context = LocalContext.current
    // Built with keepHistory true and no callback. The same instance is added to the player, read
    // by the progress dispatcher, the analytics listener and seek events, and removed again on
    // dispose.
    val playbackStatsListener = remember { PlaybackStatsListener(true, null) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on playbackUrl, so a new URL yields a new ExoPlayer, and every value below that is
    // keyed on the URL is rebuilt around it.
    val exoPlayer = rememberExoPlayer(playbackUrl, playbackStatsListener)
    // Rebuilt with the player so that progress is never dispatched against a released ExoPlayer.
    val dispatcher = remember(playbackUrl) {
        VideoProgressAnalyticsDispatcher(
            onSendAnalytics = onSendAnalytics,
            playbackStatsListener = playbackStatsListener,
            exoPlayer = exoPlayer
        )
    }
    // Runs on every recomposition, so the volume always follows isMuted: 0 when muted and 1
    // otherwise.
    exoPlayer.volume = if (isMuted) 0f else 1f
    // Seeded from the player and kept in sync by the listener in the DisposableEffect below.
    // onTogglePause also sets it straight away, so the UI changes before the player reports.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    var totalDuration by remember { mutableLongStateOf(0L) }
    var bufferedPercentage by remember { mutableIntStateOf(0) }
    var playbackState by remember { mutableIntStateOf(exoPlayer.playbackState) }
    var isSeeking by remember { mutableStateOf(false) }
    // Kept as state so that setting it in the factory recomposes, which restarts AddMuxStats with
    // a non-null view and lets the listener toggle keepScreenOn.
    var playerView by remember { mutableStateOf<PlayerView?>(null) }

    // The event is built and sent inside a coroutine, so the click and drag handlers return
    // without waiting for the callback.
    val sendSeekAnalyticsEvent: () -> Unit = remember(playbackUrl) {
        {
            coroutineScope.launch {
                onSendAnalytics(
                    exoPlayer.createVideoEvent(
                        VideoEvent.VideoStatus.Seek,
                        playbackStatsListener = playbackStatsListener
                    )
                )
            }
        }
    }

    // The effect restarts each time isPlaying or isSeeking changes. While playback runs and no
    // seek is in progress, it polls the position about every 16 ms, which is roughly 60 updates
    // per second.
    LaunchedEffect(isPlaying, isSeeking) {
        while (isPlaying && !isSeeking) {
            currentTime.floatValue = exoPlayer.currentPosition.toFloat()

            // Each dispatch runs in its own child coroutine, so a slow dispatch never holds back
            // the next position update.
            launch {
                dispatcher.dispatchProgressAnalytics()
            }

            delay(16L)
        }

        // When paused or seeking stops, call dispatch one last time at the end position
        if (!isPlaying && isSeeking.not()) {
            // This runs once each time playback stops outside a seek. Progress is then recorded at
            // the position where playback stopped, because the loop no longer runs.
            dispatcher.dispatchProgressAnalytics()
        }
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    // useController is false because PlayerControls below draws every control.
                    // RESIZE_MODE_ZOOM fills the box and crops the video rather than letterboxing
                    // it.
                    hideController()
                    this.player = exoPlayer
                    this.useController = false
                    this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    playerView = this
                }
            },
            update = { it.player = exoPlayer },
            modifier = Modifier
                .fillMaxSize()
                .testTag("videoPlayer")
                .clickableIf(controlsEnabled, onClick = onToggleControls)
        )

        AddMuxStats(
            muxDataEnabled = muxDataEnabled,
            context = context,
            title = title,
            playbackUrl = playbackUrl,
            environmentDto = environmentDto,
            exoPlayer = exoPlayer,
            playerView = playerView
        )

        // No controls are drawn in picture-in-picture mode. Otherwise the bottom padding grows
        // when a product row sits under the player.
        if (isInPictureInPictureMode.not()) {
            val bottomPadding = if (playerHasProductsRow) {
                Size.PlayerControls.bottomPaddingWithProductRow
            } else {
                Size.PlayerControls.bottomPadding
            }

            PlayerControls(
                modifier = Modifier.fillMaxSize().testTag("videoPlayerControls"),
                isVisible = shouldShowControls,
                isPlaying = isPlaying,
                title = "",
                onRewindClick = {
                    exoPlayer.seekBack()
                    sendSeekAnalyticsEvent()
                },
                onForwardClick = {
                    exoPlayer.seekForward()
                    sendSeekAnalyticsEvent()
                },
                onPauseToggle = {
                    isPlaying = onTogglePause(
                        isPlaying = isPlaying,
                        playbackState = playbackState,
                        exoPlayer = exoPlayer,
                        onSendAnalytics = onSendAnalytics
                    )
                },
                totalDuration = totalDuration,
                currentTime = currentTime,
                bufferedPercentage = bufferedPercentage,
                playbackState = playbackState,
                onSeeking = { isSeekInProgress ->
                    if (isSeekInProgress && isSeeking.not()) {
                        // This fires only on the change from not seeking to seeking. A whole scrub
                        // drag therefore sends one Seek event, although onSeekChange seeks many
                        // times.
                        sendSeekAnalyticsEvent()
                    }

                    isSeeking = isSeekInProgress
                },
                onSeekChange = { seekPosition ->
                    exoPlayer.seekTo(seekPosition.toLong())
                },
                onMaximizeClick = onMaximizeClick,
                bottomControlsModifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = Spacing.small,
                        top = 0.dp,
                        end = Spacing.small,
                        bottom = bottomPadding
                    )
            )
        }

        // Keyed on playbackUrl, like the remembered player, so each player gets its listeners,
        // starts playing once and is released when the URL changes or the composable leaves.
        DisposableEffect(playbackUrl) {
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                    // The player reports a negative value while the duration is unknown, so it is
                    // clamped to 0 for the controls.
                    totalDuration = player.duration.coerceAtLeast(0L)
                    bufferedPercentage = player.bufferedPercentage
                    isPlaying = player.isPlaying
                    playbackState = player.playbackState
                    // The screen stays awake while video plays or while it buffers mid-playback,
                    // and may sleep once paused or ended.
                    playerView?.keepScreenOn = player.isPlaying || player.playbackState == Player.STATE_BUFFERING
                }
            }

            val analyticsListener = VideoAnalyticsListener(
                playbackStatsListener = playbackStatsListener,
                onSendAnalytics = onSendAnalytics,
                exoPlayer = exoPlayer,
            )

            exoPlayer.addListener(listener)
            exoPlayer.addAnalyticsListener(analyticsListener)
            exoPlayer.play()

            onDispose {
                // onTerminate is called while the analytics listener is still attached, before it
                // is removed and the player is released.
                analyticsListener.onTerminate()
                exoPlayer.removeListener(listener)
                exoPlayer.removeAnalyticsListener(analyticsListener)
                // This removes the stats listener that rememberExoPlayer added.
                exoPlayer.removeAnalyticsListener(playbackStatsListener)
                // Listeners are removed before release, and the remembered player for this URL is
                // not used again after this call.
                exoPlayer.release()
                playerView?.keepScreenOn = false
            }
        }
    }
}

@Composable
private fun AddMuxStats(
    muxDataEnabled: Boolean,
    context: Context,
    title: String,
    playbackUrl: String,
    environmentDto: IEEnvironmentDTO,
    exoPlayer: ExoPlayer,
    playerView: PlayerView?
) {
    // Monitoring is set up again whenever it is switched on or off, or when the URL or view changes.
    DisposableEffect(muxDataEnabled, playbackUrl, playerView) {
        // Because playerView is null on the first composition, monitoring first starts without a
        // view and is set up again once the view exists.
        val muxStats = if (muxDataEnabled) {
            try {
                monitorPlayer(
                    context = context,
                    title = title,
                    playbackUrl = playbackUrl,
                    environmentDto = environmentDto,
                    exoPlayer = exoPlayer,
                    view = playerView
                )
            } catch (_: Exception) {
                /*
                 * In case function monitorPlayer raises an exception set muxStats
                 * to null, this ensures that the exception is properly handled
                 * without interrupting the Player setup.
                 *
                 * The exception can be safely ignored.
                 */
                null
            }
        } else {
            // When monitoring is off, nothing is created, so there is nothing to release.
            null
        }

        onDispose {
            if (muxDataEnabled) {
                muxStats?.release()
            }
        }
    }
}

@Composable
private fun rememberExoPlayer(
    playbackUrl: String,
    playbackStatsListener: PlaybackStatsListener
): ExoPlayer {
    val context = LocalContext.current

    // The player is prepared at once, but playback starts only when the DisposableEffect in
    // VideoPlayer calls play.
    return remember(playbackUrl) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                val cacheSource = DefaultDataSource.Factory(context)
                // The outer factory uses the first factory as its base for network URIs.
                val dataSourceFactory = DefaultDataSource.Factory(context, cacheSource)

                // playbackUrl is always treated as an HLS playlist. No other media type is picked
                // here.
                val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(playbackUrl))

                // The stats listener is added before the media is set and prepared, so it sees the
                // session from the start.
                addAnalyticsListener(playbackStatsListener)

                setMediaSource(hlsMediaSource)

                prepare()
            }
    }
}

private fun monitorPlayer(
    context: Context,
    title: String,
    playbackUrl: String,
    environmentDto: IEEnvironmentDTO,
    exoPlayer: ExoPlayer,
    view: PlayerView?
): MuxStatsSdkMedia3<ExoPlayer> {
    // The key is chosen by substring of backendUrl. Staging is checked first, so a URL containing
    // both ".staging." and ".prod." picks the staging key, and one containing neither falls back
    // to the last key.
    val muxEnvKey = when {
        environmentDto.backendUrl.contains(".staging.") -> "YOUR_MUX_STAGING_ENV_KEY"
        environmentDto.backendUrl.contains(".prod.") -> "YOUR_MUX_PROD_ENV_KEY"
        else -> "YOUR_MUX_ENV_KEY"
    }

    // The caller owns the returned monitor and must release it. AddMuxStats does this on dispose.
    return exoPlayer.monitorWithMuxData(
        context,
        muxEnvKey,
        CustomerData(
            CustomerPlayerData().apply {
                this.playerName = "ExoPlayer"
                this.playerVersion = "IE-SDK-1.10.1"
            },
            CustomerVideoData().apply {
                this.videoTitle = title
                this.videoSourceUrl = playbackUrl
            },
            CustomerViewData()
        ),
        view
    )
}

/**
 * This function toggles the playback state.
 * @return The new state of [isPlaying]
 */
private fun onTogglePause(
    isPlaying: Boolean,
    playbackState: Int,
    exoPlayer: ExoPlayer,
    onSendAnalytics: (AnalyticsEvent) -> Unit
): Boolean {
    // The analytics label is derived from the toggle. From paused while not ended it is Resume.
    // From playing while not ended it is Pause. From paused after the end it is Play.
    val newIsPlaying = !isPlaying
    val togglePlaybackState = newIsPlaying == (playbackState != Player.STATE_ENDED)

    val playbackStateValue = when {
        togglePlaybackState -> UserAction.ToggleVideoPlayback.PlaybackState.Resume
        !newIsPlaying -> UserAction.ToggleVideoPlayback.PlaybackState.Pause
        else -> UserAction.ToggleVideoPlayback.PlaybackState.Play
    }

    onSendAnalytics(
        UserAction.ToggleVideoPlayback(
            playbackState = playbackStateValue,
            playerType = "Fill before dispatching" // placeholder value
        )
    )

    // After the end, the player seeks back to 0 so that play restarts from the beginning instead
    // of staying at the end.
    if (newIsPlaying) {
        if (playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(0)
        }
        exoPlayer.play()
    } else {
        exoPlayer.pause()
    }

    // The caller assigns this to its isPlaying state directly, without waiting for the player
    // listener.
    return newIsPlaying
}
