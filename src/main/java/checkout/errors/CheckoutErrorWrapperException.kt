/*
 * Rewraps a checkout ApiHttpException with the same error and statusCode, holding the original
 * privately.
 */
package checkout.errors

import api.ApiHttpException

class CheckoutErrorWrapperException(error: ApiHttpException) : ApiHttpException(error.error, null, error.statusCode) {

    private val wrappedError: ApiHttpException = error

}
