/*
 * Builds a PaymentOptionsApi from a Retrofit proxy and can stack cart-id event,
 * preconditions-failed, generic-error, retry and token-expiration decorators on it. Every with
 * method constructs a decorator around the current api, stores it back and returns the builder.
 * Chained calls therefore nest in call order, and callers read api once the chain ends.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.restapi.PaymentOptionsApi
import decorators.CartIdEventsDecorator
import erasing.IdErasingDispatcher
import decorators.PaymentOptionsCartIdEventsFallbackDecorator
import decorators.PaymentOptionsGenericErrorDecorator
import decorators.PaymentOptionsPreconditionsFailedDecorator
import decorators.PaymentOptionsRetryDecorator
import decorators.PaymentOptionsTokenExpirationDecorator
import preconditions.PreconditionsFailedErrorHandlerDecorator
import retrofit2.Retrofit
import retry.RetryDecorator
import tokenexpiration.TokenExpirationDecorator

class PaymentOptionsApiBuilder(
    retrofit: Retrofit,
    private val genericErrorDecorator: CheckoutAnalytics,
    private val tokenExpirationDecorator: TokenExpirationDecorator,
    private val retryDecorator: RetryDecorator,
    private val cartIdEventsDispatcher: IdErasingDispatcher,
    private val preconditionsFailedErrorHandlerDecorator: PreconditionsFailedErrorHandlerDecorator
) {
    var api: PaymentOptionsApi = retrofit.create(PaymentOptionsApi::class.java)
        private set

    fun withCartIdEvents(): PaymentOptionsApiBuilder = apply {
        api = CartIdEventsDecorator(cartIdEventsDispatcher, api)
    }

    fun withPreconditionsFailedHandling(): PaymentOptionsApiBuilder = apply {
        api = PaymentOptionsPreconditionsFailedDecorator(preconditionsFailedErrorHandlerDecorator, api)
    }

    fun withCartIdEventsFallback(): PaymentOptionsApiBuilder = apply {
        // Nothing stops withCartIdEvents and withCartIdEventsFallback from both being applied;
        // each adds its own layer.
        api = PaymentOptionsCartIdEventsFallbackDecorator(cartIdEventsDispatcher, api)
    }

    fun withGenericError(): PaymentOptionsApiBuilder = apply {
        api = PaymentOptionsGenericErrorDecorator(genericErrorDecorator, api)
    }

    fun withRetry(): PaymentOptionsApiBuilder = apply {
        api = PaymentOptionsRetryDecorator(retryDecorator, api)
    }

    fun withTokenExpiration(): PaymentOptionsApiBuilder = apply {
        api = PaymentOptionsTokenExpirationDecorator(tokenExpirationDecorator, api)
    }
}
