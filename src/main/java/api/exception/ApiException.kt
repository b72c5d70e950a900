package api.exception

import api.model.ApiError

/**
 * A failed web-service call as the app's layers see it: the error and the HTTP status, -1 when none
 * is given.
 */
open class ApiException(
    error: ApiError?,
    statusResponse: Int = -1
) : RuntimeException(error?.message)
