/*
 * Implements ProductRepository for the review, overview and Q&A requests in loadProductDetail;
 * only reviews are forwarded to ProductService.
 */
package app.productdetail

import app.productrepository.ProductService
import com.evtetra.common.dcp.model.review.ProductReviewResponse
import com.evtetra.productdetail.model.dto.ProductReviewOverview
import com.evtetra.questionsandanswers.model.QuestionAndAnswerResponseDTO
import io.reactivex.rxjava3.core.Single

/**
 * Supplies reviews from the repository; the review overview and the
 * questions and answers are returned as empty placeholders.
 */
class ProductReviewProvider(
    private val productDetailRepository: ProductService
) : ProductRepository {

    override fun getReviews(productNumber: String): Single<ProductReviewResponse> {
        return productDetailRepository.getReviews(productNumber)
    }

    /**
     * Single.just emits on subscription without a network call, so this zip branch completes
     * immediately; each call creates a new empty overview.
     */
    override fun getReviewOverview(productNumber: String): Single<ProductReviewOverview> {
        return Single.just(ProductReviewOverview())
    }

    /**
     * Likewise for Q&A: a DTO holding an empty list.
     */
    override fun getQuestionsAndAnswers(productNumber: String): Single<QuestionAndAnswerResponseDTO> {
        return Single.just(QuestionAndAnswerResponseDTO(emptyList()))
    }
}
