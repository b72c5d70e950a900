/*
 * Checks the dialog shown when adding to the wishlist fails. ViewModelFactory2 is given a fragment
 * attached to a real activity, a dialog builder and an analytics wrapper. Its show() puts up an
 * AlertDialog with the wishlistAddFailed message, and the FAILURETOADD action is tracked only once
 * the positive button is tapped.
 */
package app.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.productdetail.AnalyticsUtilsWrapper
import dialog.DialogBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.fragment.app.FragmentActivity

@RunWith(RobolectricTestRunner::class)
class WishlistFailureDialogTest {

    @Test
    fun failedWishlistAddShowsTheDialogAndTracksOk() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "pdp").commitNow()
        // Reuses the internal recording tracker from ProductDetailWishlistDialogTest, which keeps
        // each action name passed to trackAction in order.
        val tracker = ProductDetailWishlistDialogTest.RecordingTracker()

        ViewModelFactory2.create({ fragment }, { DialogBuilderFactory() }, { AnalyticsUtilsWrapper(tracker) })
            .get()
            .show()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            activity.getString(app.fullscreen.StringIds.wishlistAddFailed),
            org.robolectric.Shadows.shadowOf(dialog).message.toString()
        )
        // shown without a tap: nothing tracked yet
        assertEquals(emptyList<String>(), tracker.actions)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the click listener, delivered as a message, runs before the
        // tracked actions are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("PRODUCTDETAIL-_-ADDTOWISHLIST-_-FAILURETOADD"), tracker.actions)
    }
}
