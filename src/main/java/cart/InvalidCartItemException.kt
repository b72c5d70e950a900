package cart

import api.model.ApiError
import checkout.errors.ErrorResponseException

/**
 * A cart line the web services refused (HTTP 400 with code 10002 or 10003).
 */
class InvalidCartItemException(error: ApiError) : ErrorResponseException(error, 400)
