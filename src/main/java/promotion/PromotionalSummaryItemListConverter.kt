/*
 * Converts a nullable list of promotional summary DTOs one by one with the injected single-item
 * converter, so a null list yields an empty list.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.PromotionalSummaryItemDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.PromotionalSummaryItemBO

class PromotionalSummaryItemListConverter(private val promotionalSummaryItemDtoToBoConverter : Converter<PromotionalSummaryItemDTO,
        PromotionalSummaryItemBO>) : Converter<List<PromotionalSummaryItemDTO>, List<PromotionalSummaryItemBO>> {

    override fun convert(listOfDTOs: List<PromotionalSummaryItemDTO>?): List<PromotionalSummaryItemBO> {

        // mapNotNull drops any element the converter turns into null and keeps the rest in their
        // original order.
        val listOfBOs = listOfDTOs?.mapNotNull {
            promotionalSummaryItemDtoToBoConverter.convert(it)
        }
        return listOfBOs ?: emptyList()
    }
}
