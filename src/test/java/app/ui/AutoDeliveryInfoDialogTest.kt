/*
 * Shows the auto-delivery info dialog in a Robolectric activity, reads its text through Compose
 * semantics and clicks its button. The dialog content lives in the dialog's own window, so
 * findRoot searches that window's view tree for the Compose root. Idling the main looper after
 * composing and again after the click lets the dialog appear and the callback run.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AutoDeliveryInfoDialogTest {

    /**
     * Depth-first search that returns the first ViewRootForTest it meets, or null when the tree
     * has none.
     */
    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    @Test
    fun theDialogExplainsAutoDeliveryAndItsButtonDismissesIt() {
        var dismissed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AutoDeliveryInfoDialog(onDismiss = { dismissed++ }) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Merged semantics put the button's text on its clickable node, so the node found by text
        // also carries OnClick.
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Filtering leaves only the two expected strings, so their order, title before button, is
        // checked too.
        assertEquals(listOf("Auto Delivery", "Got it"), texts.filter { it == "Auto Delivery" || it == "Got it" })

        nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Got it" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The counter proves the click dismissed exactly once.
        assertEquals(1, dismissed)
    }
}
