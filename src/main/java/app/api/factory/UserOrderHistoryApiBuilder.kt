/*
 * Builds a UserOrderHistoryApi from a Retrofit proxy, then lets the caller add generic-error,
 * retry and token-expiration decorators. Each with call nests the current api inside a new
 * decorator and stores it back.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.restapi.UserOrderHistoryApi
import decorators.OrderHistoryGenericErrorDecorator
import decorators.OrderHistoryRetryDecorator
import decorators.OrderHistoryTokenExpirationDecorator
import retrofit2.Retrofit
import retry.RetryDecorator
import tokenexpiration.TokenExpirationDecorator

class UserOrderHistoryApiBuilder(
    retrofit: Retrofit,
    private val tokenExpirationDecorator: TokenExpirationDecorator,
    private val retryDecorator: RetryDecorator,
    private val genericErrorDecorator: CheckoutAnalytics
) {

    /**
     * Holds the undecorated proxy until a with method runs, and the private setter keeps outside
     * code from replacing it.
     */
    var api: UserOrderHistoryApi = retrofit.create(UserOrderHistoryApi::class.java)
        private set

    fun withGenericError(): UserOrderHistoryApiBuilder = apply {
        api = OrderHistoryGenericErrorDecorator(genericErrorDecorator, api)
    }

    fun withRetry(): UserOrderHistoryApiBuilder = apply {
        api = OrderHistoryRetryDecorator(retryDecorator, api)
    }

    fun withTokenExpiration(): UserOrderHistoryApiBuilder = apply {
        api = OrderHistoryTokenExpirationDecorator(tokenExpirationDecorator, api)
    }
}
