/*
 * Binds a ReviewModuleModel onto a ProductReviewModuleLayout by filling the statistics view,
 * rating and rating distribution, and by showing or hiding the statistics block as
 * ProductReviewBindStrategy decides. It also wires three click listeners. A click on reviews goes
 * to PdpNavigator2 with the product number, the more-info button asks the bind strategy to
 * refresh, and the write-review button hands the whole model to ReviewSubmitUseCase.
 */
package checkout.di

import app.fullscreen.LayoutIds
import app.productdetail.PdpNavigator2
import modules.ModulePresenter
import presenters.PresenterWrappers
import com.evtetra.v2.pdp.modules.productReview.ProductReviewModuleLayout
import reviewbinding.ProductReviewBindStrategy

class ReviewModulePresenter(
    private val writeReviewUseCase: ReviewSubmitUseCase,
    private val pdpNavigator: PdpNavigator2,
    private val productReviewBindStrategy: ProductReviewBindStrategy
) : ModulePresenter<ProductReviewModuleLayout, ReviewModuleModel>() {

    override fun bindModel(layout: ProductReviewModuleLayout, model: ReviewModuleModel) {
        layout.reviewStatisticsView.bind(model)
        layout.setRating(model.getReviewStatistics().averageOverallRating, model.getReviewStatistics().totalReviewCount)
        // The distribution may be absent, in which case the safe call passes null counts alongside
        // the total.
        layout.setRatingDistribution(model.getReviewStatistics().getRatingDistribution()?.getRatingCounts(), model.getReviewStatistics().totalReviewCount)
        if (productReviewBindStrategy.isStatisticsEnabled())
            layout.showStatistics(model.getReviewStatistics())
        else
            layout.hideStatistics()

        // The reviews page is wired up only when there is at least one review. With zero reviews,
        // this bind sets a click listener that does nothing.
        if (model.getReviewStatistics().totalReviewCount > 0)
            layout.setOnReviewsClickListener { openReviewsPage(model) }
        else
            layout.setOnReviewsClickListener { }

        // This button triggers a refresh through the bind strategy rather than any navigation.
        layout.setOnMoreInfoButtonClickListener { refreshReviews() }

        // The lambda captures this bind's model, so a click submits for the product that was bound
        // at that time.
        layout.setOnWriteReviewButtonClickListener { writeReview(model) }
    }

    override fun getLayoutId(): Int = LayoutIds.productReviewModule

    private fun openReviewsPage(model: ReviewModuleModel) {
        pdpNavigator.showReviews(model.getProductNumber())
    }

    private fun writeReview(model: ReviewModuleModel) {
        writeReviewUseCase.submitReview(model)
    }

    private fun refreshReviews() = productReviewBindStrategy.refresh()

    class ReviewModulePresenterWrapper(impl: ReviewModulePresenter) :
            PresenterWrappers.Wrapper<ReviewModulePresenter, ReviewModuleModel>(impl)
}
