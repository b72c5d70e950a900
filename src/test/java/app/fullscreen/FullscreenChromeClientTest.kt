/*
 * Checks FullscreenChromeClient's custom-view handling on a real activity. onShowCustomView places
 * the video in a container added to the window's decor view. A second show while one is up is
 * refused at once through its own callback. onHideCustomView removes the container and reports the
 * hide to the first callback exactly once.
 */
package app.fullscreen

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullscreenChromeClientTest {

    /**
     * Counts onCustomViewHidden calls, so the test can check that each callback was told exactly
     * once or not at all.
     */
    private class CountingCallback : WebChromeClient.CustomViewCallback {
        var hidden = 0
        override fun onCustomViewHidden() {
            hidden++
        }
    }

    @Test
    fun fullscreenVideoIsShownOverTheActivityAndRemovedOnHide() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        val client = FullscreenChromeClient(activity)
        val video = View(activity)
        val callback = CountingCallback()

        client.onShowCustomView(video, callback)
        assertNotNull(video.parent)
        // The video sits one level below the decor view: its parent is a wrapper that was added to
        // the decor.
        assertEquals(decor, (video.parent as View).parent)

        // a second request while one is shown is refused
        val second = CountingCallback()
        client.onShowCustomView(View(activity), second)
        assertEquals(1, second.hidden)

        client.onHideCustomView()
        assertNull((video.parent as View?)?.parent)
        assertEquals(1, callback.hidden)

        // hiding again does nothing
        client.onHideCustomView()
        assertEquals(1, callback.hidden)
    }
}
