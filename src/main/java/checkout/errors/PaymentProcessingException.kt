/*
 * Payment processing failure with the response status always fixed at 400.
 */
package checkout.errors

import api.model.ApiError

class PaymentProcessingException(error: ApiError) : ErrorResponseException(error, statusResponse = 400)
