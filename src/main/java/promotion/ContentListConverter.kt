/*
 * Maps a nullable list of content DTOs one by one with the injected converter, giving an empty
 * list rather than null.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.ContentDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.ContentBO

class ContentListConverter(private val contentDtoToBoConverter : Converter<ContentDTO, ContentBO>) :
    Converter<List<ContentDTO>?, List<ContentBO>> {

    override fun convert(listOfDTOs: List<ContentDTO>?): List<ContentBO> {

        // Elements that the converter turns into null are dropped, and order is kept.
        val listOfBOs = listOfDTOs?.mapNotNull {
            contentDtoToBoConverter.convert(it)
        }
        return listOfBOs ?: emptyList()
    }
}
