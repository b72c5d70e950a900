/*
 * Drives the add-to-wishlist dialog that CoordinatorFactory builds and checks what each of its
 * buttons tracks and opens. The factory is given a bare Fragment attached to a real activity, the
 * product arguments, a network client that reports the current category, a dialog builder, an
 * analytics wrapper around a recording tracker, and a counting navigator. The shown dialog is then
 * read back through Robolectric's latest-dialog shadow.
 */
package app.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.PdpArguments
import app.productdetail.PdpNavigator2
import category.ShopCategoryEntry
import dialog.DialogBuilderFactory
import network.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import x40.AdobeTracker

@RunWith(RobolectricTestRunner::class)
class ProductDetailWishlistDialogTest {

    /** An Adobe tracker that keeps the actions it is given; the wishlist failure dialog test uses it too. */
    internal class RecordingTracker : AdobeTracker {
        val actions = mutableListOf<String>()
        override fun trackState(state: String, contextData: Map<String, String>) {}
        override fun trackAction(action: String, contextData: Map<String, String>) { actions += action }
        override fun setPageName(pageName: String) {}
        override fun currentPageName() = ""
        override fun previousPageName() = ""
    }

    private class RecordingNavigator : PdpNavigator2 {
        /**
         * Counts openWishlist calls, so the view-wishlist button can be told apart from
         * continue-shopping, which must leave the count at zero.
         */
        var wishlistOpened = 0
        override fun openWishlist() { wishlistOpened++ }
        override fun openCategory(category: String) {}
    }

    private val tracker = RecordingTracker()
    private val navigator = RecordingNavigator()

    private fun showDialog(shoppingCategory: String?): AlertDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow adds the fragment synchronously, so it is already attached to the activity
        // when the coordinator is created with it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "pdp").commitNow()
        // The sixth argument is the shopping category each test passes in; every other argument is
        // the same in both tests.
        val arguments = PdpArguments("A123", false, false, false, null, shoppingCategory, "", "", "", "", null, 1)
        val channels = object : NetworkClient {
            override fun currentCategory() = ShopCategoryEntry("Shoes")
        }
        CoordinatorFactory.create({ fragment }, { arguments }, { channels }, { DialogBuilderFactory() },
            { AnalyticsUtilsWrapper(tracker) }, { navigator })
            .get()
            .show()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun viewWishlistTracksAndOpensTheWishlist() {
        val dialog = showDialog(null)
        assertEquals(dialog.context.getString(app.fullscreen.StringIds.wishlistAddedMessage),
            org.robolectric.Shadows.shadowOf(dialog).message.toString())

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Dialog button clicks reach their listeners as messages on the main looper, so the looper
        // is idled before the recorders are read.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("PRODUCTDETAIL-_-ADDTOWISHLIST-_-VIEWWISHLIST"), tracker.actions)
        assertEquals(1, navigator.wishlistOpened)
    }

    @Test
    fun continueShoppingFromACategoryTracksTheCategoryName() {
        showDialog("NSCP").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // With category "NSCP", the action starts with the network client's current category name,
        // "Shoes", in upper case, in place of PRODUCTDETAIL.
        assertEquals(listOf("SHOES-_-ADDTOWISHLIST-_-CONTINUESHOPPING"), tracker.actions)
        assertEquals(0, navigator.wishlistOpened)
    }
}
