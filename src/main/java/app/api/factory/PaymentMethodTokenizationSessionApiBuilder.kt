/*
 * Builds a PaymentMethodTokenizationSessionApi from a Retrofit proxy and lets the caller add
 * generic-error, retry, SCA-challenge and token-expiration decorators in any order. Each with
 * method hands the current api to a new decorator, keeps that decorator as api and returns the
 * builder so calls chain. The last call made yields the outermost object. The private setter keeps
 * api changed only through these methods.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.internals.apidecorators.error.PaymentMethodTokenizationSessionApiGenericErrorDecorator
import com.evtetra.internals.apidecorators.error.PaymentMethodTokenizationSessionApiScaChallengeErrorDecorator
import com.evtetra.internals.apidecorators.retry.PaymentMethodTokenizationSessionApiRetryDecorator
import com.evtetra.internals.apidecorators.tokenexpiration.PaymentMethodTokenizationSessionApiTokenExpirationDecorator
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi
import app.checkout.cart.HeadersPredicate
import retrofit2.Retrofit
import retry.RetryDecorator
import tokenexpiration.TokenExpirationDecorator

class PaymentMethodTokenizationSessionApiBuilder(
    retrofit: Retrofit,
    private val genericErrorDecorator: CheckoutAnalytics,
    private val tokenExpirationDecorator: TokenExpirationDecorator,
    private val retryDecorator: RetryDecorator,
    private val addCreditCardScaChallengeResponseHeadersValidator: HeadersPredicate
) {

    var api: PaymentMethodTokenizationSessionApi = retrofit.create(PaymentMethodTokenizationSessionApi::class.java)
        private set

    fun withGenericError(): PaymentMethodTokenizationSessionApiBuilder = apply {
        api = PaymentMethodTokenizationSessionApiGenericErrorDecorator(genericErrorDecorator, api)
    }

    fun withRetry(): PaymentMethodTokenizationSessionApiBuilder = apply {
        api = PaymentMethodTokenizationSessionApiRetryDecorator(retryDecorator, api)
    }

    fun withScaChallengeError(): PaymentMethodTokenizationSessionApiBuilder = apply {
        // Unlike the other decorators here, this one takes api first and a HeadersPredicate
        // second. The predicate is the only use of
        // addCreditCardScaChallengeResponseHeadersValidator.
        api = PaymentMethodTokenizationSessionApiScaChallengeErrorDecorator(
            api,
            addCreditCardScaChallengeResponseHeadersValidator
        )
    }

    fun withTokenExpiration(): PaymentMethodTokenizationSessionApiBuilder = apply {
        api = PaymentMethodTokenizationSessionApiTokenExpirationDecorator(tokenExpirationDecorator, api)
    }
}
