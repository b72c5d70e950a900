/*
 * Converts a Flixmedia DTO into a business object by combining its product id with the language
 * and distributor ids given at construction. A blank product id produces FlixmediaBO.empty()
 * instead.
 */
package vh0

import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.flixmedia.FlixmediaBO
import wh0.FlixmediaDto
import x01.Logger

class FlixmediaConverter(
    private val distributorId: Int,
    private val languageId: String
) :
    Converter<FlixmediaDto, FlixmediaBO> {
    override fun convert(flixmediaDTO: FlixmediaDto): FlixmediaBO {
        val productId = flixmediaDTO.productId
        // isBlank also catches whitespace-only ids such as " ", not just empty ones.
        if (productId.isBlank()) {
            Logger.d("Product id is not present")
            return FlixmediaBO.empty()
        }
        return FlixmediaBO(productId, languageId, distributorId)
    }
}
