/*
 * Builds a UserNicknameApi from a Retrofit proxy and lets the caller stack generic-error, retry
 * and token-expiration decorators. Each with call wraps the current api and returns the builder
 * for chaining.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.restapi.UserNicknameApi
import decorators.NicknameGenericErrorDecorator
import decorators.NicknameRetryDecorator
import decorators.NicknameTokenExpirationDecorator
import retrofit2.Retrofit
import retry.RetryDecorator
import tokenexpiration.TokenExpirationDecorator

class UserNicknameApiBuilder(
    retrofit: Retrofit,
    private val genericErrorDecorator: CheckoutAnalytics,
    private val retryDecorator: RetryDecorator,
    private val tokenExpirationDecorator: TokenExpirationDecorator
) {

    var api: UserNicknameApi = retrofit.create(UserNicknameApi::class.java)
        private set

    fun withGenericError(): UserNicknameApiBuilder = apply {
        api = NicknameGenericErrorDecorator(genericErrorDecorator, api)
    }

    fun withRetry(): UserNicknameApiBuilder = apply {
        api = NicknameRetryDecorator(retryDecorator, api)
    }

    /**
     * If called last, the token-expiration decorator is the outermost object that readers of api
     * receive.
     */
    fun withTokenExpiration(): UserNicknameApiBuilder = apply {
        api = NicknameTokenExpirationDecorator(tokenExpirationDecorator, api)
    }
}
