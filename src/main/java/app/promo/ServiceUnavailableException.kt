package app.promo

import api.exception.ApiException
import api.model.ApiError
import java.net.HttpURLConnection

/**
 * The promotion service is down (status 503).
 */
class ServiceUnavailableException(error: ApiError) : ApiException(error, HttpURLConnection.HTTP_UNAVAILABLE)
