/*
 * Checks the call-to-order dialog: its message and both button labels, then that confirming
 * reports confirm followed by dismiss while the other button reports only dismiss. showDialog
 * composes the dialog in a fresh activity and returns the Compose root inside the dialog window.
 * click finds a node by test tag, invokes its OnClick and idles the looper. The callbacks only
 * record strings and close nothing, so both clicks can use the same root.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallToOrderDialogTest {

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun showDialog(events: MutableList<String>): ViewRootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CallToOrderDialog(onDismiss = { events += "dismiss" }, onConfirm = { events += "confirm" })
        }
        shadowOf(Looper.getMainLooper()).idle()
        return findRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    private fun click(root: ViewRootForTest, tag: String) {
        // Unmerged semantics are searched because the test tag sits on the node itself; the first
        // node with the tag is clicked.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callToOrderDialogConfirmsThenDismissesAndDismissOnlyDismisses() {
        val events = mutableListOf<String>()
        val root = showDialog(events)
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // texts.toString() is the failure message, so a failure shows every text found.
        assertTrue(texts.toString(), texts.containsAll(
            listOf("This item can be ordered by phone only. Call to order?", "Not now", "Call")))

        click(root, "call_to_order_confirm")
        // Order matters: confirm is expected before dismiss.
        assertEquals(listOf("confirm", "dismiss"), events)

        // Clearing the list leaves only the second click's events to compare.
        events.clear()
        click(root, "call_to_order_dismiss")
        assertEquals(listOf("dismiss"), events)
    }
}
