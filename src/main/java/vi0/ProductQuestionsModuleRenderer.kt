/*
 * Renders the Q&A module on the product detail page and handles taps on it. bindModule sets the
 * layout's click callback and renders the layout. A click builds an ItemKey for the questions
 * view, with the localized title, product number and page id in a bundle. It passes that key to
 * the home navigator and then emits a Q&A analytics event tagged with the page id. ImplFactory
 * exposes this renderer to ModuleFactory for ProductQuestionsModule items.
 */
package vi0

import android.content.Context
import androidx.core.os.bundleOf
import bi0.BaseModuleRenderer
import bs.ModuleFactory
import com.evtetra.questionsandanswers.model.QuestionAnswerNavigationDestination
import com.evtetra.v2.pdp.modules.productCommunityQuestionsAndAnswers.ProductCommunityQuestionsAndAnswersModuleLayout
import f90.QuestionAndAnswerAnalyticsEmitter
import app.fullscreen.LayoutIds
import app.fullscreen.StringIds
import n60.ItemKey
import app.navigation.HomeActivityNavigator

class ProductQuestionsModuleRenderer(
    private val homeActivityNavigator: HomeActivityNavigator,
    private val questionAndAnswerAnalyticsEmitter: QuestionAndAnswerAnalyticsEmitter
) : BaseModuleRenderer<ProductCommunityQuestionsAndAnswersModuleLayout, ProductQuestionsModule>() {

    override fun layoutId(): Int {
        return LayoutIds.product_community_questions_and_answers_module
    }

    override fun bindModule(
        layout: ProductCommunityQuestionsAndAnswersModuleLayout,
        model: ProductQuestionsModule
    ) {
        // The callback receives a Context, which itemClick needs to resolve the title string.
        layout.setOnItemClick {
            itemClick(model, it)
        }
        layout.render()
    }

    /**
     * Wraps an existing renderer instance rather than creating a new one.
     */
    class ImplFactory(impl: ProductQuestionsModuleRenderer) :
        ModuleFactory.Factory<ProductQuestionsModuleRenderer, ProductQuestionsModule>(impl)

    private fun itemClick(model: ProductQuestionsModule, context: Context) {
        /**
         * The itemKey "questions" and the VIEW_QUESTIONS content type choose the destination that
         * the navigator opens.
         */
        val progressBarArguments = ItemKey().apply {
            itemKey = "questions"
            contentType = QuestionAnswerNavigationDestination.VIEW_QUESTIONS.value
            arguments = bundleOf(
                "title_arg_name" to context.getString(StringIds.questions_and_answers_title),
                "PRODUCT_NBR" to model.productNumber,
                "PAGE_ID" to model.pageId
            )
        }
        /**
         * Navigation happens before the analytics emit. If navigate throws, no event is sent.
         */
        homeActivityNavigator.navigate(progressBarArguments)
        /**
         * The event is sent with a fixed path and label, and the page id is the only part that
         * changes per product.
         */
        questionAndAnswerAnalyticsEmitter.emit(
            "/?cm_sp=COMMUNITY-_-BAZAARVOICE-_-QA",
            "community q&a",
            model.pageId
        )
    }
}
