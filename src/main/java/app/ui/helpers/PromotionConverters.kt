/*
 * Exposes the applied promotion and promotional summary list converters under their Converter
 * interface types. Both functions return the argument as is; only the declared type changes, to a
 * Converter from a list of DTOs to a list of BOs.
 */
package app.ui.helpers

import com.evtetra.common.model.dto.cart.promotions.PromotionDTO
import com.evtetra.common.model.dto.cart.promotions.PromotionalSummaryItemDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.AppliedPromotionsBO
import com.evtetra.models.bo.checkout.promotions.PromotionalSummaryItemBO
import promotion.AppliedPromotionListConverter
import promotion.PromotionalSummaryItemListConverter

internal abstract class PromotionConverters {

    companion object {

        @JvmStatic
        fun appliedPromotionsConverter(converter: AppliedPromotionListConverter) : Converter<List<PromotionDTO>, List<AppliedPromotionsBO>> = converter

        @JvmStatic
        fun promotionalSummaryConverter(converter: PromotionalSummaryItemListConverter) : Converter<List<PromotionalSummaryItemDTO>, List<PromotionalSummaryItemBO>> = converter
    }
}
