/*
 * Reports a request failure with HTTP status 400, defaulting to ApiError.DEFAULT.
 */
package app.promo

import api.model.ApiError
import checkout.errors.ErrorResponseException

class BadRequestException(
  error: ApiError = ApiError.DEFAULT
) : ErrorResponseException(error, 400)
