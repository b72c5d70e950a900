/*
 * Maps a promotion DTO, which may be null, to an applied-promotion business object, filling gaps
 * with defaults and passing the disclosure URL through the web-view URL guard.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.PromotionDTO
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.AppliedPromotionsBO

class AppliedPromotionConverter(private val webViewUrlSafeGuard: InternalWebViewUrlSafeGuard) :
    Converter<PromotionDTO, AppliedPromotionsBO> {

    override fun convert(dto: PromotionDTO?): AppliedPromotionsBO {
        // A null DTO still yields an object with empty strings, discount -1.0 and
        // disclosureRequired false, so callers cannot tell it apart from a DTO whose fields are
        // all missing.
        return AppliedPromotionsBO(
            id = dto?.id.orEmpty(),
            title = dto?.title.orEmpty(),
            discount = dto?.discount ?: -1.0,
            disclosure = dto?.content?.label.orEmpty(),
            disclosureUrl = webViewUrlSafeGuard.appendParamIfNecessary(dto?.content?.url),
            disclosureRequired = dto?.disclosureRequired ?: false
        )
    }

    companion object {
        const val maxCount = 8
    }
}
