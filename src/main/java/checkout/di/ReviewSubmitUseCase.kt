/*
 * Handles a write-review action by logging it remotely and recording an analytics event. It then
 * starts posting the review for the stored checkout user's global id and the product number on the
 * io scheduler, and finally refreshes the product view.
 */
package checkout.di

import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.ProductCheckoutView
import app.reviews.di.ProductReviewsRepository
import com.evtetra.common.storages.Storage
import com.evtetra.common.support.RemoteHandledExceptionLogger
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.evtetra.models.bo.checkout.CheckoutBO

class ReviewSubmitUseCase(
    private val productDetailMediator: ProductCheckoutView,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper,
    private val remoteLogger: RemoteHandledExceptionLogger,
    private val productReviewsRepository: ProductReviewsRepository,
    private val checkoutBOStorage: Storage<CheckoutBO>,
    private val schedulerProvider: SchedulerProvider,
) {

    fun submitReview(model: ReviewModuleModel) {
        trackAndSubmitReview(model.getProductNumber())
        // Runs as soon as the post has been subscribed, not after it finishes, because the work is
        // moved to the io scheduler.
        productDetailMediator.refreshView()
    }

    private fun trackAndSubmitReview(productNumber: String) {
            remoteLogger.log("ACTION", "PDP Write Customer Review")
            analyticsUtilsWrapper.trackReviewSubmission(productNumber)
            // The user id is read from storage at the moment of each submission.
            productReviewsRepository
                .postReview(checkoutBOStorage.get().globalUserId, productNumber)
                .subscribeOn(schedulerProvider.io())
                .subscribe({ }, { })
    }
}
