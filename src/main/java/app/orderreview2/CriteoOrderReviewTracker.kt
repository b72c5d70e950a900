/*
 * Fires an order review tag for a confirmed order. fireOrderReviewTag builds an OrderReviewUseCase
 * from the order model and the current request headers. It then hands the use case to the
 * UseCaseExecutor with a callback that only logs the outcome. The caller gets nothing back, so a
 * failure shows up only in the log.
 */
package app.orderreview2

import app.logging.Logger
import app.network.RequestHeadersProvider
import app.orderconfirmation.OrderConfirmationModel
import com.evtetra.common.usecase.UseCaseCallback
import com.evtetra.common.usecase.UseCaseExecutor
import com.evtetra.criteo.api.OrderConfirmationApi

internal class CriteoOrderReviewTracker(
    private val useCaseExecutor: UseCaseExecutor,
    private val orderConfirmationApi: OrderConfirmationApi,
    private val headersProvider: RequestHeadersProvider
) {

    fun fireOrderReviewTag(orderConfirmationModel: OrderConfirmationModel) {
        // The headers are read once, when the use case is built, and not when the executor runs
        // it.
        OrderReviewUseCase(orderConfirmationApi, headersProvider.headers(), orderConfirmationModel ).run {
            useCaseExecutor.execute(this, object : UseCaseCallback<Unit> {
                override fun onStart() {
                }

                override fun onError(error: String) {
                    Logger.error("Error during firing Criteo Order Review Tag $error")
                }

                override fun onSuccess(result: Unit) {
                    Logger.info("Criteo Order Review Tag fired")
                }
            })
        }

    }
}
