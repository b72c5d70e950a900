/*
 * Puts an injected ApiHttpException converter behind this type, so callers depend on
 * SubmitCartErrorConverterDelegate while the wrapped implementation does the mapping.
 */
package app.error.converter

import api.ApiHttpException
import com.evtetra.common.utils.converters.Converter

/**
 * Forwards every conversion to the given converter.
 */
class SubmitCartErrorConverterDelegate(
    private val submitCartGenericErrorConverterImpl: Converter<ApiHttpException, RuntimeException>
) : Converter<ApiHttpException, RuntimeException> {
    override fun convert(genericApiException: ApiHttpException): RuntimeException =
        submitCartGenericErrorConverterImpl.convert(genericApiException)
}
