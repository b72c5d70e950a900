/*
 * Converts a nullable list of promotion DTOs one by one with the injected single-item converter,
 * returning an empty list instead of null.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.PromotionDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.AppliedPromotionsBO

class AppliedPromotionListConverter(private val appliedPromotionDtoToBoConverter : Converter<PromotionDTO, AppliedPromotionsBO>) : Converter<List<PromotionDTO>, List<AppliedPromotionsBO>> {

    override fun convert(listOfDTOs: List<PromotionDTO>?): List<AppliedPromotionsBO> {

        // mapNotNull skips any element the converter turns into null and keeps the rest in input
        // order.
        val listOfBOs = listOfDTOs?.mapNotNull {
            appliedPromotionDtoToBoConverter.convert(it)
        }
        return listOfBOs ?: emptyList()
    }
}
