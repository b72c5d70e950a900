/*
 * Assembles a DeliveryOptionApi from a Retrofit proxy by stacking the decorators the caller picks:
 * id erasure, its fallback, preconditions-failed handling, generic errors and token expiration.
 * Each with method passes the current api into a new decorator and stores the result. The order of
 * calls therefore sets the nesting, with the last call's decorator outermost. The private setter
 * means only these methods change api, and calling one twice nests a second copy.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.restapi.DeliveryOptionApi
import erasing.IdErasingDispatcher
import error.GenericDecorator
import iderasing.IdErasingDecorator
import iderasing.IdErasingFallbackDecorator
import preconditions.PreconditionsFailedErrorHandlerDecorator
import preconditions.PreconditionsFailedHandlingDecorator
import retrofit2.Retrofit
import tokenexpiration.TokenExpirationDecorator
import tokenexpiration.TokenExpirationHandlingDecorator

class DeliveryOptionApiBuilder(
    private val retrofit: Retrofit,
    private val genericDecorator: CheckoutAnalytics,
    private val tokenExpirationDecorator: TokenExpirationDecorator,
    private val idErasingDispatcher: IdErasingDispatcher,
    private val preconditionsFailedErrorHandlerDecorator: PreconditionsFailedErrorHandlerDecorator
) {
    var api: DeliveryOptionApi = retrofit.create(DeliveryOptionApi::class.java)
        private set

    fun withIdErasure(): DeliveryOptionApiBuilder = apply {
        api = IdErasingDecorator(idErasingDispatcher, api)
    }

    fun withPreconditionsFailedHandling(): DeliveryOptionApiBuilder = apply {
        api = PreconditionsFailedHandlingDecorator(preconditionsFailedErrorHandlerDecorator, api)
    }

    fun withFallbackIdErasure(): DeliveryOptionApiBuilder = apply {
        // Shares idErasingDispatcher with withIdErasure, so both decorators use the same
        // dispatcher instance.
        api = IdErasingFallbackDecorator(idErasingDispatcher, api)
    }

    fun withGenericError(): DeliveryOptionApiBuilder = apply {
        api = GenericDecorator(genericDecorator, api)
    }

    fun withTokenExpiration(): DeliveryOptionApiBuilder = apply {
        api = TokenExpirationHandlingDecorator(tokenExpirationDecorator, api)
    }
}
