package app.promo

import api.exception.ApiException
import api.model.ApiError

/**
 * A promo code that needs a larger cart; carries the cart minimum total named in the error message.
 */
class PromoCodeLimitException(val cartMinimumTotal: Double) : ApiException(ApiError.DEFAULT)
