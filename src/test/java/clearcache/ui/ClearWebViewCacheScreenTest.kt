/*
 * Renders ClearWebViewCacheScreen with a counting lambda and finds the Compose root by a
 * depth-first search of the decor view. It checks that the explanatory text is shown and that
 * clicking the "Clear cache" node calls the lambda once.
 */
package clearcache.ui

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

@RunWith(RobolectricTestRunner::class)
class ClearWebViewCacheScreenTest {

    /**
     * Returns the first ViewRootForTest found depth-first, or null, which makes the caller's !!
     * fail.
     */
    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    @Test
    fun theScreenExplainsTheCacheAndItsButtonClearsIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var cleared = 0
        activity.setContent { ClearWebViewCacheScreen { cleared++ } }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Joins a node's Text entries with ", ", so the button match needs a node whose only text
        // is "Clear cache".
        fun text(node: androidx.compose.ui.semantics.SemanticsNode) =
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

        // Only the start of the explanation is fixed, so the rest of its wording may change
        // without breaking this check.
        assertTrue(nodes.any { text(it).startsWith("Pages you opened") })
        nodes.first { text(it) == "Clear cache" }.config[SemanticsActions.OnClick].action!!.invoke()

        // Exactly one call, so a click that fires the lambda twice also fails.
        assertEquals(1, cleared)
    }
}
