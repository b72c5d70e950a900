package app.productdetail

import com.evtetra.common.dcp.model.review.ProductReviewResponse
import com.evtetra.productdetail.model.dto.ProductReviewOverview
import com.evtetra.questionsandanswers.model.QuestionAndAnswerResponseDTO
import rt0.q_2

/**
 * Review, review overview and Q&A lookups keyed by product number, each returned as a q_2.
 */
interface ProductRepository {

    fun getReviews(productNumber: String): q_2<ProductReviewResponse>

    fun getReviewOverview(productNumber: String): q_2<ProductReviewOverview>

    fun getQuestionsAndAnswers(productNumber: String): q_2<QuestionAndAnswerResponseDTO>

}
