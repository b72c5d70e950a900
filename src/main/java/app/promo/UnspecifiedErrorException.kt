/*
 * Passes a null error to ApiException; only subclasses can construct it.
 */
package app.promo

import api.exception.ApiException

abstract class UnspecifiedErrorException protected constructor() : ApiException(null)
