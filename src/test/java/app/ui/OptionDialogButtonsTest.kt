/*
 * Checks, by reading Compose semantics, that the option dialog's positive button, labelled Select,
 * is disabled when isEnabled is false, and that the Cancel button is enabled.
 */
package app.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionDialogButtonsTest {

    @Test
    fun theSelectButtonStaysDisabledUntilAnOptionIsChosenAndCancelIsAlwaysEnabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                OptionDialogButtons(isPositiveButton = true, isEnabled = false, onClick = { })
                OptionDialogButtons(isPositiveButton = false, isEnabled = true, onClick = { })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The content view's first child is the ComposeView, and its first child is the Compose
        // root that exposes semantics.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest

        // Maps each node that has text to whether it is enabled, meaning it has no Disabled
        // property; joinToString merges a node's several text parts into one label.
        val enabledByLabel = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Text) != null }
            .associate { node ->
                node.config[SemanticsProperties.Text].joinToString { it.text } to
                    (node.config.getOrNull(SemanticsProperties.Disabled) == null)
            }
        // Select false and Cancel true match the isEnabled arguments given above.
        assertEquals(mapOf("Select" to false, "Cancel" to true), enabledByLabel)
    }
}
