/*
 * Shows a WebView's fullscreen content by wrapping the supplied view in a FrameLayout, adding that
 * to the activity's decor view and hiding the status and navigation bars. onHideCustomView removes
 * the wrapper and shows the bars again. The three fields are set together when content is shown,
 * and customView doubles as the "currently showing" flag. On API 30 and above the bars are handled
 * through WindowInsetsController; older versions use systemUiVisibility flags.
 */
package app.fullscreen

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

class FullscreenChromeClient(
    private val activity: FragmentActivity
): WebChromeClient() {

    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null

    override fun onHideCustomView() {
        // Nothing is being shown, so there is nothing to remove or restore.
        if (customView == null) return

        val activityContentView = activity.window.decorView as ViewGroup
        // Removing the container also detaches the custom view it holds.
        activityContentView.removeView(customViewContainer)

        customViewContainer = null
        customView = null
        // The WebView is told the view is hidden only after it has left the hierarchy.
        customViewCallback?.onCustomViewHidden()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = activity.window.insetsController
            controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // Setting only LAYOUT_STABLE clears the hide-navigation, fullscreen and immersive
            // flags set in onShowCustomView.
            @Suppress("DEPRECATION")
            activityContentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one custom view is shown at a time; a second request is refused by reporting it
        // hidden straight away.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customViewContainer = FrameLayout(activity).apply {
            // -1 is MATCH_PARENT, so the content fills the container, and the container fills the
            // decor view below.
            addView(view, FrameLayout.LayoutParams(-1, -1))
        }
        customView = view
        customViewCallback = callback

        val activityContentView = activity.window.decorView as ViewGroup
        activityContentView.addView(customViewContainer, FrameLayout.LayoutParams(-1, -1))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // Hidden bars can be brought back briefly with a swipe and then hide again on
                // their own.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            activityContentView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }
}
