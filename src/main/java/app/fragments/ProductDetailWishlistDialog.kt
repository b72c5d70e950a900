/*
 * Shows the confirmation dialog after a product is added to the wishlist and reports which button
 * the user pressed. The positive button only records a continue-shopping action, tagged with the
 * current category when the page was opened from a category. The negative button records a
 * view-wishlist action and then navigates to the wishlist. Both private methods run only from the
 * button callbacks built in show.
 */
package app.fragments

import androidx.fragment.app.FragmentActivity
import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.PdpArguments
import app.productdetail.PdpNavigator2
import app.fullscreen.StringIds
import com.evtetra.common.di.ActivityScope
import network.NetworkClient
import category.ShopCategoryEntry
import dialog.DialogBuilderFactory

class ProductDetailWishlistDialog(
    @ActivityScope private val activity: FragmentActivity,
    @ActivityScope private val productDetailArguments: PdpArguments,
    private val channelUtilsInjectable: NetworkClient,
    private val qvcDialogBuilderFactory: DialogBuilderFactory,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper,
    private val pdpNavigator: PdpNavigator2
) {
    private fun trackContinueShopping() {
        // When the page was opened from a category but no current category is available, nothing
        // is tracked at all.
        if (productDetailArguments.isFromCategory()) {
            val shopCategoryEntry: ShopCategoryEntry? = channelUtilsInjectable.currentCategory()
            if (shopCategoryEntry != null) {
                val name: String? = shopCategoryEntry.name
                // For example, a category named "Rings" produces
                // "RINGS-_-ADDTOWISHLIST-_-CONTINUESHOPPING".
                val event: String = name?.uppercase() + "-_-ADDTOWISHLIST-_-CONTINUESHOPPING"
                analyticsUtilsWrapper.trackAction(event)
            }
        } else {
            analyticsUtilsWrapper.trackAction("PRODUCTDETAIL-_-ADDTOWISHLIST-_-CONTINUESHOPPING")
        }
    }

    private fun trackViewWishlist() {
        analyticsUtilsWrapper.trackAction("PRODUCTDETAIL-_-ADDTOWISHLIST-_-VIEWWISHLIST")
        pdpNavigator.openWishlist()
    }

    /**
     * Builds and displays the dialog in one chain without keeping a reference, so each call shows
     * a new dialog.
     */
    fun show() {
        qvcDialogBuilderFactory.create(activity)
            .title(StringIds.wishlistAddedTitle)
            .message(StringIds.wishlistAddedMessage)
            .setPositiveButton(
                StringIds.continueShopping
            ) { _, _ -> trackContinueShopping() }
            .setNegativeButton(
                StringIds.viewWishlist
            ) { _, _ -> trackViewWishlist() }
            .showDialog()
    }

    companion object
}
