/*
 * Maps a nullable promotional summary DTO to its business object, with empty-string and -1.0
 * defaults for missing fields.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.PromotionalSummaryItemDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.PromotionalSummaryItemBO

class PromotionalSummaryItemConverter : Converter<PromotionalSummaryItemDTO, PromotionalSummaryItemBO> {

    override fun convert(dto: PromotionalSummaryItemDTO?): PromotionalSummaryItemBO {
        // Unlike AppliedPromotionConverter, the disclosure URL is copied without any web-view
        // guard; a null URL becomes an empty string.
        return PromotionalSummaryItemBO(
            id = dto?.id.orEmpty(),
            title = dto?.title.orEmpty(),
            value = dto?.value ?: -1.0,
            disclosure = dto?.content?.label.orEmpty(),
            disclosureUrl = dto?.content?.url.orEmpty()
        )
    }

    companion object {
    }
}
