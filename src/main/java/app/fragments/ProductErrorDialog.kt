/*
 * Builds the Product Detail Page dialog that asks the user to pick an option, a size, or both, and
 * logs an analytics error event for it. show2 maps the two flags to a message resource and returns
 * early when neither is set. Otherwise it tracks the error and then shows a themed dialog.
 * trackError derives its message and detail text from the same flags through errorMessage and
 * errorDetail, so all three decisions check the same order: both flags, then color, then size.
 */
package app.fragments

import android.content.Context
import to.PreviousPageNameProvider
import app.productdetail.ProductCheckoutView
import fullscreen.DialogStyles
import app.fullscreen.StringIds
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.common.di.ActivityScope
import dialog.DialogBuilderFactory
import eventlog.EventLogger
import javax.inject.Provider as InstanceProvider

/**
 * Factory of error dialogs displayed on Product Detail Page.
 */
class ProductErrorDialog(
    @ActivityScope private val context: Context,
    private val mediator: ProductCheckoutView,
    private val qvcDialogBuilderFactory: DialogBuilderFactory,
    private val linkClickAnalyticsModelBuilderProvider: InstanceProvider<EventLogger>,
    private val analyticsCommon: AnalyticsTracker,
    private val previousPageNameProvider: PreviousPageNameProvider,
) {
    /**
     * Each call takes a new event builder from the provider, so no builder state is shared between
     * events. The error code is a fixed placeholder text.
     */
    private fun trackError(requireColor: Boolean, requireSize: Boolean) {
        val errorCode = "error code not available"
        val message: String = errorMessage(requireColor, requireSize)
        val errorDetail: String = errorDetail(requireColor, requireSize)
        analyticsCommon.track(
            linkClickAnalyticsModelBuilderProvider.get()
                .errorCode(errorCode)
                .errorMessage(message)
                .errorName("pdp error")
                .pageName("product detail")
                .previousPageName(previousPageNameProvider.previousPageName())
                .errorDetail(errorDetail)
                .linkType("btn")
                .pageCategory("product detail")
                .eventType("error")
                .eventFlags(128)
                .build()
        )
    }

    private fun errorMessage(requireColor: Boolean, requireSize: Boolean): String {
        // Branch order matters: the combined case must come first, or a true color flag would hide
        // the size requirement. For example, requireColor=true and requireSize=true gives the
        // "option and size" text.
        return when {
            requireColor && requireSize -> "oops!  please select an option and size."
            requireColor -> "oops!  please select an option."
            requireSize -> "oops!  please select a size."
            else -> "error message not available"
        }
    }

    /**
     * Mirrors errorMessage case for case, so the message and the detail always describe the same
     * missing selection.
     */
    private fun errorDetail(requireColor: Boolean, requireSize: Boolean): String {
        return when {
            requireColor && requireSize -> "pdp size and color"
            requireColor -> "pdp color"
            requireSize -> "pdp size"
            else -> "error message not available"
        }
    }

    /**
     * Show proper error dialog according to the given flags.
     * @param productNumber product number
     * @param requireColor whether a color must be selected
     * @param requireSize whether a size must be selected
     */
    fun show2(productNumber: String, requireColor: Boolean, requireSize: Boolean) {
        // Choosing the resource first acts as the guard: with both flags false the method returns
        // before anything is tracked or shown.
        val errorMessageResId: Int = when {
            requireColor && requireSize ->
                StringIds.selectOptionAndSize
            requireColor -> StringIds.selectOption
            requireSize -> {
                StringIds.selectSize
            }
            else -> {
                // ignore
                return
            }
        }

        // Tracking runs before the dialog is built, so the event is logged whether or not the user
        // ever presses OK.
        trackError(requireColor, requireSize)

        // The dialog uses the error theme and has a single OK button. It is created and shown
        // without being stored.
        qvcDialogBuilderFactory.createThemed(context, DialogStyles.errorDialog)
            .message(errorMessageResId)
            .setPositiveButton(StringIds.ok, { _, _ ->
                when {
                    // When both flags are set, only this color branch runs, because when stops at
                    // its first match.
                    requireColor -> {
                        mediator.hideLoading()
                    }
                    requireSize -> {
                        mediator.showLoading()
                    }
                    // ignore
                }
            }).create().show()
    }
}
