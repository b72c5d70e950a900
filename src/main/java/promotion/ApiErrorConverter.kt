/*
 * Turns a generic API HTTP exception into a more specific runtime exception, chosen by the string
 * error code in its body; any other case returns the input exception unchanged.
 */
package promotion

import api.ApiHttpException
import api.model.ApiError
import app.checkout.cart.ErrorMessageParser
import app.promo.BadRequestException
import app.promo.CustomStatusException
import app.promo.PromoCodeException.PromoCodeExpiredException
import app.promo.PromoCodeLimitException
import app.promo.ResponseStatusException
import com.evtetra.common.utils.converters.Converter

class ApiErrorConverter(private val errorDataExtractor: ErrorMessageParser) :
    Converter<ApiHttpException, RuntimeException> {
    override fun convert(genericApiException: ApiHttpException): RuntimeException {

        // Starts as the input, so a null code, or any code not listed below, hands the original
        // exception back untouched.
        var exceptionToReturn: RuntimeException = genericApiException

        // Only code 20003 reads the message: the parser pulls a number out of it for the limit
        // exception. The other codes build exceptions without response data, and 20005 uses
        // ApiError.DEFAULT rather than the response's own error.
        genericApiException.error.code?.let {err ->

            when (err) {
                "20001" ->
                    exceptionToReturn = ResponseStatusException()
                "20003" ->
                    exceptionToReturn =
                        PromoCodeLimitException(errorDataExtractor.parseDouble(genericApiException.error.message))
                "20002" ->
                    exceptionToReturn = BadRequestException()
                "20004" ->
                    exceptionToReturn = CustomStatusException()
                "20005" ->
                    exceptionToReturn = PromoCodeExpiredException(ApiError.DEFAULT)
            }
        }


        return exceptionToReturn
    }

}
