/*
 * Renders the live stream preview and end screens with streams fetched through IEService, then
 * checks their texts and the UI actions their buttons report. stream() blocks on the fetch and
 * wraps the result in LiveStream. show() composes the content in a themed Robolectric activity and
 * returns the merged semantics nodes. The two extension helpers read texts from those nodes and
 * click the first node whose texts include an exact string.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.integration.DeepLinkType
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.network.services.IEService
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import kotlinx.coroutines.runBlocking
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
class LiveStreamScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Obtains the shared stub server once, before stream() makes any fetch.
            StubServer.shared()
        }
    }

    /**
     * runBlocking makes the suspending fetch finish before the screen is composed.
     */
    private fun stream(id: String) = runBlocking { LiveStream(IEService(IEEnvironmentDTO()).fetchLiveStream(id)) }

    private fun show(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IntegratedExperienceTheme { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun List<SemanticsNode>.texts() = flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * first() throws when no node holds the text, and indexing the config throws when that node
     * has no OnClick, so either case fails the test.
     */
    private fun List<SemanticsNode>.click(text: String) =
        first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun upcomingStreamOffersAReminderAndSharing() {
        val upcoming = stream("ls2")
        val actions = mutableListOf<UiAction>()
        // isScheduled is false and onStreamStart does nothing; every reported action is appended
        // to actions in order.
        val nodes = show { LiveStreamPreviewScreen(liveStream = upcoming, isScheduled = false, onStreamStart = {}, onAction = { actions += it }) }

        assertTrue(nodes.texts().toString(), "Fashion Hour" in nodes.texts())
        nodes.click("Notify me")
        nodes.click("Share live stream")
        // Clicks are recorded in order, so index 0 holds the Notify action and index 1 the Share
        // action.
        val notify = actions[0] as VideoUiAction.Notify
        assertEquals("ls2" to true, notify.liveStreamId to notify.isAddReminder)
        val share = (actions[1] as CommonUiAction.Share).deepLinkDTO
        // The share deep link names the live stream type and the same id.
        assertEquals(DeepLinkType.LIVESTREAM to "ls2", share.type to share.resourceId)
    }

    @Test
    fun endedStreamSaysSoWithItsProducts() {
        // The ended stream ls1 is expected to list its products on the end screen.
        val nodes = show { LiveStreamEndScreen(liveStream = stream("ls1"), onAction = {}) }

        assertTrue(nodes.texts().toString(), "This live stream has ended" in nodes.texts())
        assertTrue(nodes.texts().toString(), "Stoneware Casserole Dish" in nodes.texts())
    }
}
