/*
 * Composes VideoPlayer against .m3u8 URLs on the shared stub server and checks two things.
 * Playback must report a Load status through onSendAnalytics. Changing playbackUrl must make the
 * PlayerView's player take the new media item. The server reference is stored in the companion so
 * both tests can build URLs from its baseUrl().
 */
package com.evtetra.integratedexperience.video.view.videoPlayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.ui.PlayerView
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.shared()
        }
    }

    @Test
    fun hlsStreamStartsLoadingAndReportsTheLoad() {
        val events = mutableListOf<AnalyticsEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IntegratedExperienceTheme {
                VideoPlayer(
                    environmentDto = IEEnvironmentDTO(),
                    title = "Live 1",
                    playbackUrl = server.baseUrl() + "/video/1.m3u8",
                    isMuted = true,
                    onMaximizeClick = {},
                    controlsEnabled = true,
                    playerHasProductsRow = false,
                    onToggleControls = {},
                    onSendAnalytics = { synchronized(events) { events.add(it) } },
                    currentTime = mutableFloatStateOf(0f),
                )
            }
        }
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round, until
        // a VideoEvent with status Load has been reported. On timeout, the assertion message lists
        // every status seen.
        val deadline = System.currentTimeMillis() + 10_000
        fun statuses() = synchronized(events) { events.filterIsInstance<VideoEvent>().map { it.status } }
        while (VideoEvent.VideoStatus.Load !in statuses() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(statuses().toString(), VideoEvent.VideoStatus.Load in statuses())
    }

    @Test
    fun aNewUrlPlaysInTheSameView() {
        // The URL is held in Compose state, so setting url.value recomposes VideoPlayer with the
        // new playbackUrl.
        val url = mutableStateOf(server.baseUrl() + "/video/1.m3u8")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            VideoPlayer(
                environmentDto = IEEnvironmentDTO(),
                title = "Live 1",
                playbackUrl = url.value,
                isMuted = true,
                onMaximizeClick = {},
                controlsEnabled = true,
                playerHasProductsRow = false,
                onToggleControls = {},
                onSendAnalytics = {},
                currentTime = mutableFloatStateOf(0f),
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        url.value = server.baseUrl() + "/video/2.m3u8"
        shadowOf(Looper.getMainLooper()).idle()

        // Searches the view tree depth-first for the first PlayerView.
        fun find(view: View): PlayerView? =
            view as? PlayerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Both non-null assertions expect a player view to exist and to have a player attached
        // after the change.
        val player = find(activity.window.decorView)!!.player!!
        // The current media item's URI must equal the second URL.
        assertEquals(url.value, player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
