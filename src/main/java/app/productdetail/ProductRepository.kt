package app.productdetail

import com.evtetra.common.dcp.model.review.ProductReviewResponse
import com.evtetra.productdetail.model.dto.ProductReviewOverview
import com.evtetra.questionsandanswers.model.QuestionAndAnswerResponseDTO
import io.reactivex.rxjava3.core.Single

/**
 * Review, review overview and Q&A lookups keyed by product number, each returned as a Single.
 */
interface ProductRepository {

    fun getReviews(productNumber: String): Single<ProductReviewResponse>

    fun getReviewOverview(productNumber: String): Single<ProductReviewOverview>

    fun getQuestionsAndAnswers(productNumber: String): Single<QuestionAndAnswerResponseDTO>

}
