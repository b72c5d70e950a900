/*
 * Builds a Retrofit-created CheckoutProductApi and lets callers layer error-handling and retry
 * decorators over it, each call replacing api and returning the builder for chaining.
 */
package app.api.factory

import analytics.CheckoutAnalytics
import com.evtetra.restapi.CheckoutProductApi
import error.ErrorHandlingDecorator
import retrofit2.Retrofit
import retry.RetryDecorator
import retry.RetryingDecorator

class CheckoutProductApiBuilder(
    retrofit: Retrofit,
    private val retryDecorator: RetryDecorator,
    private val errorDecorator: CheckoutAnalytics
) {

    var api: CheckoutProductApi = retrofit.create(
        CheckoutProductApi::class.java
    )

    fun withErrorHandling(): CheckoutProductApiBuilder = apply {
        api = ErrorHandlingDecorator(api, errorDecorator)
    }

    /**
     * Called after withErrorHandling, the retry decorator becomes the outer object and holds the
     * error-handling one.
     */
    fun withRetry(): CheckoutProductApiBuilder = apply {
        api = RetryingDecorator(api, retryDecorator)
    }
}
