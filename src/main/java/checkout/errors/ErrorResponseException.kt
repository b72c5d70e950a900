/*
 * Open base for checkout error responses that carries an ApiError and a status; the no-argument
 * constructor falls back to ApiError.DEFAULT with status -1.
 */
package checkout.errors

import api.exception.ApiException
import api.model.ApiError

open class ErrorResponseException(open val error: ApiError, private val statusResponse: Int) : ApiException(error, statusResponse) {
    constructor() : this(ApiError.DEFAULT, -1)
}
