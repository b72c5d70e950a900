/*
 * Rewraps a cart ApiHttpException with the same error and statusCode, holding the original
 * privately.
 */
package checkout.errors

import api.ApiHttpException

class CartWrapperException(error: ApiHttpException) : ApiHttpException(error.error, null, error.statusCode) {

    private val wrappedError: ApiHttpException = error

}
