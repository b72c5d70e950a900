/*
 * Marks a bad-request checkout error, always fixing the response status at 400.
 */
package checkout.errors

import api.model.ApiError

class BadRequestException(error: ApiError) : ErrorResponseException(error, statusResponse = 400)
