/*
 * A sealed family of promo-code failures, each carrying the ApiError it was built with and passing
 * that error to ApiException. Because the class is sealed, a when over PromoCodeException can
 * cover every case without an else branch. As data classes, two instances are equal when their
 * errors are equal.
 */
package app.promo

import api.model.ApiError
import api.exception.ApiException

sealed class PromoCodeException(
  genericServerResponse: ApiError
) : ApiException(genericServerResponse) {

  data class ConditionNotMetException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class PromoCodeExpiredException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class InvalidPromoCodeException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class AlreadyRedeemedPromoCodeException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class AlreadyAppliedToCartException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class EmployeeNotEligibleException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class PromoCodeNotMatchingWithPaymentMethodException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class PromoCodeNotEffectingCartTotalException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  data class PromoCodeApplicationUnavailableException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)

  /**
   * Besides the error, this case holds the required cart minimum total as a Double, and it takes
   * part in equality.
   */
  data class MinimumCartTotalNotMetException(
    val genericServerResponse: ApiError,
    val cartMinimumTotal: Double
  ) : PromoCodeException(genericServerResponse)

  data class UnknownConflictException(val genericServerResponse: ApiError) :
    PromoCodeException(genericServerResponse)
}
