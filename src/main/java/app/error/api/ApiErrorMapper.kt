/*
 * Converts an ApiHttpException into the Throwable a caller should raise. Only a 400 whose error
 * code is "10002" or "10003" becomes an InvalidCartItemException; anything else is returned
 * unchanged.
 */
package app.error.api

import api.ApiHttpException
import api.model.ApiError
import cart.InvalidCartItemException
import java.net.HttpURLConnection

class ApiErrorMapper {
    fun mapToThrowable(genericApiException: ApiHttpException): Throwable {
        var exception: Throwable = genericApiException
        if (genericApiException.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            val genericError = genericApiException.error
            val code = genericError.code
            // toInt runs on every 400 before the code is checked, so a non-numeric code throws
            // NumberFormatException.
            val (errorCode, errorDesc) = code.toInt() to genericError.message
            val apiError = ApiError(errorCode, errorDesc)

            when (code) {
                "10002",
                "10003" -> {
                    exception = InvalidCartItemException(apiError)
                }
            }
        }
        return exception
    }
}
