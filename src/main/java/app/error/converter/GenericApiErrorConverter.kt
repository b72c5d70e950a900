/*
 * Converts ApiHttpException into a RuntimeException for callers. Only status 400 is inspected: its
 * string error code picks a specific checkout or promo exception, and each one carries an ApiError
 * built from the numeric code and message. Any other status returns the original exception
 * unchanged. The class is open, so subclasses can override convert.
 */
package app.error.converter

import api.ApiHttpException
import api.model.ApiError
import checkout.errors.BadRequestException
import checkout.errors.ErrorResponseException
import checkout.errors.PaymentAuthorizationException
import checkout.errors.PaymentDeclinedException
import checkout.errors.PaymentErrorException
import checkout.errors.PaymentProcessingException
import checkout.errors.PaymentRequestException
import checkout.errors.PaymentSubmitException
import checkout.errors.PaymentValidationException
import checkout.errors.ValidationErrorException
import com.evtetra.common.utils.converters.Converter
import java.net.HttpURLConnection

open class GenericApiErrorConverter : Converter<ApiHttpException, RuntimeException> {
    override fun convert(genericApiException: ApiHttpException): RuntimeException {
        // A non-400 status passes through as the same instance.
        return if (HttpURLConnection.HTTP_BAD_REQUEST == genericApiException.statusCode) handle400Error(genericApiException)
        else genericApiException
    }

    @Suppress("NonExhaustiveWhen")
    private fun handle400Error(genericApiException: ApiHttpException): RuntimeException {
        val genericError = genericApiException.error
        // A non-numeric code throws NumberFormatException here, before any code is matched.
        var genericApiError = ApiError(genericError.code.toInt(), genericError.message)
        // Codes match as exact strings. "20004" maps to the promo BadRequestException, which is a
        // different type from the checkout BadRequestException used for "30004".
        return when (genericError.code) {
            "30001", "30003" -> PaymentValidationException(genericApiError)
            "30002" -> PaymentRequestException(genericApiError)
            "30006" -> ValidationErrorException(genericApiError)
            "30007" -> PaymentProcessingException(genericApiError)
            "30008" -> PaymentAuthorizationException(genericApiError)
            "30004" -> BadRequestException(genericApiError)
            "20004" -> app.promo.BadRequestException(genericApiError)
            "20002" -> PaymentDeclinedException(genericApiError)
            "10003" -> PaymentErrorException(genericApiError)
            "60058" -> PaymentSubmitException(genericApiError)
            else -> {
                // Unlisted 400 codes still get a typed exception that keeps both the parsed error
                // and status 400.
                ErrorResponseException(genericApiError, HttpURLConnection.HTTP_BAD_REQUEST)
            }
        }
    }
}
