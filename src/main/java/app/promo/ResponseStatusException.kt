/*
 * Wraps an ApiError with a caller-chosen status, defaulting to -1.
 */
package app.promo

import api.model.ApiError
import api.exception.ApiException

class ResponseStatusException(
  error: ApiError = ApiError.DEFAULT,
  statusResponse: Int = -1
) : ApiException(error, statusResponse)
