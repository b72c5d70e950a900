/*
 * Wraps an ApiHttpException, copying its error and statusCode into the superclass and passing null
 * as the middle argument, while keeping the original privately.
 */
package checkout.errors

import api.ApiHttpException

class ApiErrorWrapperException(error: ApiHttpException) : ApiHttpException(error.error, null, error.statusCode) {

    private val wrappedError: ApiHttpException = error

}
