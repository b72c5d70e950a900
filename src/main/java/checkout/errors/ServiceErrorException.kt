/*
 * Service error that passes only the ApiError, so the other ApiException parameters keep their
 * defaults.
 */
package checkout.errors

import api.exception.ApiException
import api.model.ApiError

class ServiceErrorException(error: ApiError) : ApiException(error = error)
