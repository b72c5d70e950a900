/*
 * Payment validation failure with the response status always fixed at 400.
 */
package checkout.errors

import api.model.ApiError

class PaymentValidationException(error: ApiError) : ErrorResponseException(error, statusResponse = 400)
