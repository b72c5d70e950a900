package app.promo

import app.api.ApiError
import app.api.ApiException

/**
 * -1 stands for "no status given".
 */
class CustomStatusException(
  error: ApiError = ApiError.DEFAULT,
  statusResponse: Int = -1
) : ApiException(error, statusResponse)
