package com.evtetra.integratedexperience.video.view.videoPlayer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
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
        val deadline = System.currentTimeMillis() + 10_000
        fun statuses() = synchronized(events) { events.filterIsInstance<VideoEvent>().map { it.status } }
        while (VideoEvent.VideoStatus.Load !in statuses() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(statuses().toString(), VideoEvent.VideoStatus.Load in statuses())
    }
}
