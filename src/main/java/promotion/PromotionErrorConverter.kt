/*
 * Classifies a failed promotion API call into a specific exception by HTTP status, then by error
 * code. A 503 with code 20000 becomes a service-unavailable exception. A 400 is handed whole to
 * the injected bad-request converter. A 409 is mapped code by code in toConflictException, and any
 * other status comes back unchanged. For 503 and 409, the response's error is rebuilt as an
 * ApiError whose string code is turned into an Int and whose content goes through the content
 * converter.
 */
package promotion

import api.ApiHttpException
import app.checkout.cart.ErrorMessageParser
import app.promo.ServiceUnavailableException
import app.promo.PromoCodeException.AlreadyAppliedToCartException
import app.promo.PromoCodeException.AlreadyRedeemedPromoCodeException
import app.promo.PromoCodeException.ConditionNotMetException
import app.promo.PromoCodeException.EmployeeNotEligibleException
import app.promo.PromoCodeException.InvalidPromoCodeException
import app.promo.PromoCodeException.MinimumCartTotalNotMetException
import app.promo.PromoCodeException.PromoCodeApplicationUnavailableException
import app.promo.PromoCodeException.PromoCodeExpiredException
import app.promo.PromoCodeException.PromoCodeNotEffectingCartTotalException
import app.promo.PromoCodeException.PromoCodeNotMatchingWithPaymentMethodException
import app.promo.PromoCodeException.UnknownConflictException
import com.evtetra.common.model.dto.cart.promotions.ContentDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.ContentBO
import api.model.ApiError
import java.net.HttpURLConnection

class PromotionErrorConverter(
    private val errorDataExtractor: ErrorMessageParser,
    private val promoCodeBadRequestErrorConverter: Converter<ApiHttpException, RuntimeException>,
    private val contentDtoToBoConverter: Converter<ContentDTO, ContentBO>
) :
    Converter<ApiHttpException, RuntimeException> {
    override fun convert(genericApiException: ApiHttpException): RuntimeException {

        // Branches are checked top to bottom. A 503 whose code is not 20000 misses the first
        // branch and matches neither 400 nor 409, so it falls to else and is returned as is.
        return when {
            isServiceUnavailable(genericApiException) -> {
                // Example: code "20000" becomes 20000 in the ApiError, alongside the original
                // message and converted content.
                val e = genericApiException.error
                ServiceUnavailableException(
                    ApiError(
                        code = e.code.toInt(),
                        message = e.message,
                        content = contentDtoToBoConverter.convert(e.content)
                    )
                )
            }
            // The bad-request converter receives the original exception, not a rebuilt ApiError,
            // so it reads the raw string code itself.
            genericApiException.statusCode == HttpURLConnection.HTTP_BAD_REQUEST -> {
                promoCodeBadRequestErrorConverter.convert(genericApiException)
            }
            genericApiException.statusCode == HttpURLConnection.HTTP_CONFLICT -> {
                toConflictException(genericApiException)
            }
            else -> genericApiException

        }
    }


    /**
     * Both status and code must match; the code is compared as a string, so only exactly "20000"
     * counts.
     */
    private fun isServiceUnavailable(genericApiException: ApiHttpException) =
        genericApiException.statusCode == HttpURLConnection.HTTP_UNAVAILABLE && genericApiException.error.code == "20000"

    private fun toConflictException(genericApiException: ApiHttpException): RuntimeException {
        val e = genericApiException.error
        // Built once before the switch, so every conflict exception carries the same code, message
        // and converted content, including the unknown fallback.
        val apiError = ApiError(
            code = e.code.toInt(),
            message = e.message,
            content = contentDtoToBoConverter.convert(e.content)
        )

        // Codes 20001 to 20009 and 20011 each get a dedicated exception, and any other code
        // becomes UnknownConflictException. Only 20003 also parses a number from the message,
        // passed to the minimum-cart-total exception.
        return when (e.code) {
            "20001" -> InvalidPromoCodeException(
                apiError
            )
            "20002" -> ConditionNotMetException(
                apiError
            )
            "20003" -> MinimumCartTotalNotMetException(
                apiError,
                errorDataExtractor.parseDouble(genericApiException.error.message)
            )
            "20004" -> EmployeeNotEligibleException(apiError)

            "20005" -> AlreadyAppliedToCartException(
                apiError
            )
            "20006" -> PromoCodeExpiredException(
                apiError
            )
            "20007" -> AlreadyRedeemedPromoCodeException(
                apiError
            )
            "20008" -> PromoCodeNotMatchingWithPaymentMethodException(
                apiError
            )
            "20009" -> PromoCodeNotEffectingCartTotalException(
                apiError
            )
            "20011" -> PromoCodeApplicationUnavailableException(
                apiError
            )
            else -> UnknownConflictException(apiError)

        }
    }


}
