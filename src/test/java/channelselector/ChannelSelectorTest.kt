/*
 * Renders channelList with two channels, the first one passed as the current channel, and collects
 * the merged semantics nodes. It checks that the heading text is present and that clicking the
 * "QVC2" node hands exactly that Channel to the callback. findRoot searches the decor view
 * depth-first for the first ViewRootForTest, so it does not rely on how deep setContent puts the
 * Compose root.
 */
package channelselector

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelSelectorTest {

    /**
     * Returns null when no view in the subtree is a Compose root, and the caller's !! then fails
     * the test.
     */
    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Joins all Text entries of a node with ", ", so a merged node holding "A" and "B" reads "A,
     * B" and matches neither label alone.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    @Test
    fun theListShowsTheLabelAndEachChannelAndATapPicksThatChannel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val channels = listOf(Channel("QVC", "QVC"), Channel("QVC2", "QVC2"))
        val picked = mutableListOf<Channel>()
        // picked records every Channel the click lambda receives, in order.
        activity.setContent { channelList(channels[0], channels) { picked += it } }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        assertTrue(nodes.any { text(it) == "Select a channel" })
        // No looper idle follows the click, so the callback has to run inside invoke for the next
        // assertion to pass.
        nodes.first { text(it) == "QVC2" }.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf(channels[1]), picked)
    }
}
