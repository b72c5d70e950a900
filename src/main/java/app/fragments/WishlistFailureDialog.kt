/*
 * Shows a one-button dialog after adding to the wishlist fails, and records a failure action when
 * the user confirms.
 */
package app.fragments

import androidx.fragment.app.FragmentActivity
import app.productdetail.AnalyticsUtilsWrapper
import app.fullscreen.StringIds
import com.evtetra.common.di.ActivityScope
import dialog.DialogBuilderFactory

/**
 * Shows the dialog for a failed add to wishlist.
 */
class WishlistFailureDialog(
    @ActivityScope private val activity: FragmentActivity,
    private val qvcDialogBuilderFactory: DialogBuilderFactory,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper
) {
    /**
     * The failure action is tracked only from the OK button's callback. Closing the dialog any
     * other way records nothing.
     */
    fun show() {
        qvcDialogBuilderFactory.create(activity)
            .message(StringIds.wishlistAddFailed)
            .setPositiveButton(
                StringIds.ok
            ) { _, _ ->
                analyticsUtilsWrapper.trackAction(
                    "PRODUCTDETAIL-_-ADDTOWISHLIST-_-FAILURETOADD"
                )
            }.showDialog()
    }

    companion object
}
