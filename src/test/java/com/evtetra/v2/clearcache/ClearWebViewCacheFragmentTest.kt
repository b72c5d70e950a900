/*
 * Checks that the Compose button labelled Clear cache in ClearWebViewCacheFragment calls
 * WebView.clearCache with true. A Robolectric shadow records each clearCache argument into a
 * shared list. The test adds the fragment to a bare FragmentActivity, finds the Compose root below
 * the decor view, and runs the OnClick action of the semantics node whose text reads Clear cache.
 */
package com.evtetra.v2.clearcache

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ClearWebViewCacheFragmentTest.CacheRecordingWebView::class])
class ClearWebViewCacheFragmentTest {

    @Implements(WebView::class)
    class CacheRecordingWebView : ShadowWebView() {
        @Implementation
        override fun clearCache(includeDiskFiles: Boolean) {
            cleared.add(includeDiskFiles)
        }

        companion object {
            /**
             * Lives in the companion, so it outlasts any one shadow and must be emptied at the
             * start of the test.
             */
            val cleared = mutableListOf<Boolean>()
        }
    }

    /**
     * Searches depth-first in child order and returns the first ViewRootForTest it finds, or null
     * if the tree has none, which the !! below turns into a failure.
     */
    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    @Test
    fun theButtonClearsTheWebViewCacheWithItsDiskFiles() {
        CacheRecordingWebView.cleared.clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ClearWebViewCacheFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // With merging on, a button's text from its children appears on the clickable node that
        // carries OnClick; first throws if no node has that text.
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Clear cache" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf(true), CacheRecordingWebView.cleared)
    }
}
