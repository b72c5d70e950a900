/*
 * Checks that CriteoOrderReviewTracker.fireOrderReviewTag sends the placed order's transaction id
 * through OrderConfirmationApi, read back from its sentTransactionIds.
 */
package app.orderreview2

import app.network.RequestHeadersProvider
import app.orderconfirmation.OrderConfirmationModel
import com.evtetra.common.usecase.UseCaseExecutor
import com.evtetra.criteo.api.OrderConfirmationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CriteoOrderReviewTrackerTest {

    @Test
    fun orderReviewTagIsSentForThePlacedOrder() {
        val api = OrderConfirmationApi()
        val order = OrderConfirmationModel("A1001", "USD", 59.9, 5.0, 3.6, 0.0, "C42",
            OrderConfirmationModel.Items(listOf("123456~29.95~2")))

        // The executor runs each use case on the calling thread, so the send has finished when
        // fireOrderReviewTag returns.
        CriteoOrderReviewTracker(UseCaseExecutor { it.run() }, api, RequestHeadersProvider("shop-app"))
            .fireOrderReviewTag(order)

        assertEquals(listOf("A1001"), api.sentTransactionIds)
    }
}
