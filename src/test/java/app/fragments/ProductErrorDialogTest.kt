/*
 * Exercises the missing-option dialog that AnalyticsModuleFactory builds from an activity, a
 * checkout view, a dialog builder, an event logger, an analytics tracker and a page-name provider.
 * show2 takes a product id and flags for whether color and size are still required, and picks the
 * message from those flags. For a missing size it tracks one error event as a map. The OK button
 * then calls back into the view. RecordingView logs only the loading calls, and RecordingTracker
 * keeps every tracked event, so each test reads the outcome from those two lists.
 */
package app.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.productdetail.CartObserver
import app.productdetail.ProductCheckoutView
import com.evtetra.ServiceContracts.ServiceContract
import com.evtetra.analytics.AnalyticsTracker
import dialog.DialogBuilderFactory
import eventlog.EventLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import product.OptionSelectionModel
import product.ProductModel
import producttag.OrderCache
import to.PreviousPageNameProvider

@RunWith(RobolectricTestRunner::class)
class ProductErrorDialogTest {

    private class RecordingView : ProductCheckoutView {
        val calls = mutableListOf<String>()
        override val productModelLiveData = MutableLiveData<ProductModel>()
        override var contract: ServiceContract? = null
        override val contractLiveData = MutableLiveData<CartObserver.Update>()
        override var isCreditTermsSelected = false
        override fun observeContractChanges(onChangeContract: (ServiceContract?) -> Unit) {}
        override fun refreshView() {}
        /**
         * Throws, so the test fails if the dialog code ever asks the view for its option selection
         * model.
         */
        override fun getOptionSelectionModel(): OptionSelectionModel = throw UnsupportedOperationException()
        override fun showLoading() { calls += "showLoading" }
        override fun hideLoading() { calls += "hideLoading" }
        override fun showError() {}
        override fun onProductTagSelected(productTag: OrderCache) {}
    }

    private class RecordingTracker : AnalyticsTracker() {
        val events = mutableListOf<Any>()
        override fun track(event: Any) { events += event }
    }

    private val view = RecordingView()
    private val tracker = RecordingTracker()
    /**
     * JUnit creates a fresh test instance for each method, so this activity and the recorders
     * start new in every test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The two page names are set in order, so "search" is the previous page while "product detail"
     * is current; the tracked event reports "search".
     */
    private val pages = PreviousPageNameProvider().apply { setPageName("search"); setPageName("product detail") }
    private val errorDialog = AnalyticsModuleFactory.create({ activity }, { view }, { DialogBuilderFactory() },
        { EventLogger() }, { tracker }, { pages }).get()

    @Test
    fun missingSizeShowsTheSizeErrorTracksItAndOkShowsTheSizeOptions() {
        errorDialog.show2("A123", requireColor = false, requireSize = true)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(app.fullscreen.StringIds.selectSize), shadowOf(dialog).message.toString())
        val event = tracker.events.single() as Map<*, *>
        assertEquals("pdp size", event["errorDetail"])
        // Compared exactly, including the two spaces after "oops!".
        assertEquals("oops!  please select a size.", event["errorMessage"])
        assertEquals("search", event["previousPageName"])

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // For a missing size, the positive button leads to showLoading and to no other recorded
        // call on the view.
        assertEquals(listOf("showLoading"), view.calls)
    }

    @Test
    fun colorAndSizeMissingOkHidesLoadingAndNothingMissingShowsNothing() {
        errorDialog.show2("A123", requireColor = false, requireSize = false)
        // With neither option required, show2 shows no dialog and tracks no event.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(emptyList<Any>(), tracker.events)

        errorDialog.show2("A123", requireColor = true, requireSize = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(app.fullscreen.StringIds.selectOptionAndSize), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // When color and size are both required, the positive button calls hideLoading rather than
        // showLoading.
        assertEquals(listOf("hideLoading"), view.calls)
    }
}
