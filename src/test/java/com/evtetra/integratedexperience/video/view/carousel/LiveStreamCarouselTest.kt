/*
 * Renders LiveStreamCarouselHeader around a LiveStreamCarouselViewModel built on its own live
 * stream store and in-memory database. It checks which streams the carousel shows and what a card
 * tap and the reminder button report through the header's two callbacks. It also checks that
 * forwarding the reminder action to the view model shows a confirmation. The header only reports
 * actions; the test itself passes the Notify action on to toggleLiveStreamNotification.
 */
package com.evtetra.integratedexperience.video.view.carousel

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcherStub
import com.evtetra.integratedexperience.store.LiveStreamStoreFactory
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LiveStreamCarouselTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Obtains the shared stub server once, before the store below is created.
            StubServer.shared()
        }
    }

    @Test
    fun carouselPagesTheComingStreamsAndTogglesAReminder() {
        val context = RuntimeEnvironment.getApplication()
        val profile = object : CustomerProfile {
            override fun isCustomerLoggedIn() = flowOf(true)

            override fun navigateToAuth() = Unit
        }
        // The same database instance goes to the store and the view model.
        val database = AppDatabase.getInMemoryInstance(context)
        val store = LiveStreamStoreFactory.create(context, profile, database, IEEnvironmentDTO(), AnalyticsDispatcherStub())
        val viewModel = LiveStreamCarouselViewModel(store, database) {}
        val clicked = mutableListOf<LiveStream>()
        val notify = mutableListOf<VideoUiAction.Notify>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IntegratedExperienceTheme { LiveStreamCarouselHeader(viewModel, { clicked += it }, { notify += it }) }
        }
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest
        // Nodes are read fresh on each call, so the helpers see the latest composition.
        fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Polls for up to 30 seconds, advancing the main looper by 100 ms and sleeping 20 ms each
        // round; matching is by substring.
        fun waitFor(text: String) {
            val deadline = System.currentTimeMillis() + 30_000
            while (texts().none { text in it } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(texts().toString(), texts().any { text in it })
        }
        // Takes the first merged node whose texts include exactly that title. Its OnClick is
        // invoked below, so the title must sit inside a clickable element.
        fun card(title: String) = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }

        // Waiting for the scheduled stream's title makes sure the streams have loaded before any
        // assertion.
        waitFor("Fashion Hour")
        // The live stream is on, the scheduled one offers a reminder, the ended one is left out.
        assertTrue(texts().toString(), "Live in the Kitchen" in texts() && "LIVE" in texts() && "Morning Show" !in texts())
        card("Live in the Kitchen").config[SemanticsActions.OnClick].action!!.invoke()
        // The card tap passes the whole LiveStream out; only its id is compared.
        assertEquals(listOf("ls1"), clicked.map { it.id })

        card("Notify me").config[SemanticsActions.OnClick].action!!.invoke()
        val action = notify.single()
        // Notify me reports one Notify action for the scheduled stream with isAddReminder true.
        assertEquals("ls2" to true, action.liveStreamId to action.isAddReminder)
        viewModel.toggleLiveStreamNotification(action.liveStreamId, action.title, action.scheduleDate, showSnackbar = false)
        waitFor("Reminder set")
    }
}
