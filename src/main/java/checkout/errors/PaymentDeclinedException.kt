/*
 * Declined payment error with the response status always fixed at 400.
 */
package checkout.errors

import api.model.ApiError

class PaymentDeclinedException(error: ApiError) : ErrorResponseException(error, statusResponse = 400)
