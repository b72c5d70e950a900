/*
 * Performs the order review request itself. execute delegates to sendOrderReview, which maps
 * fields of the OrderConfirmationModel onto the API's named parameters, adds fixed partner, engine
 * and caller strings, and calls execute() on the result. The instance keeps only its three
 * constructor values, so each run sends the same request for the same order.
 */
package app.orderreview2

import app.orderconfirmation.OrderConfirmationModel
import com.evtetra.common.usecase.AbstractUseCase
import com.evtetra.criteo.api.OrderConfirmationApi
import java.io.IOException

internal class OrderReviewUseCase(private val orderConfirmationApi: OrderConfirmationApi,
                                  private val requestHeaders: Map<String,String>,
                                  private val orderReviewModel: OrderConfirmationModel) : AbstractUseCase() {

    /**
     * An IOException from the request is not caught in this class; it propagates out of execute to
     * whatever runs the use case.
     */
    @Throws(IOException::class)
    override fun execute() {
        sendOrderReview()
    }

    @Throws(IOException::class)
    fun sendOrderReview() {
        // orderId is sent as transactionId, and the items go through as their orderItem list
        // unchanged; whatever execute() returns is discarded.
        orderConfirmationApi.orderReview(headers = requestHeaders,
            partnerId = "PARTNER_ID_PLACEHOLDER",
            transactionId = orderReviewModel.orderId,
            currency = orderReviewModel.currency,
            eventEngine = "trackTransaction_API_android",
            eventCaller = "trackTransaction",
            totalAmount = orderReviewModel.total,
            shippingAmount = orderReviewModel.shipping,
            taxAmount = orderReviewModel.tax,
            discountAmount = orderReviewModel.discount,
            customerId = orderReviewModel.customerId,
            orderItem = orderReviewModel.items.orderItem).execute()
    }

}
