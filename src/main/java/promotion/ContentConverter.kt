/*
 * Builds a content business object from a nullable content DTO, using an empty label when absent
 * and running the URL through the web-view guard.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.ContentDTO
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.promotions.ContentBO

class ContentConverter(private val webViewUrlSafeGuard: InternalWebViewUrlSafeGuard) :
    Converter<ContentDTO, ContentBO> {

    override fun convert(contentDto : ContentDTO?): ContentBO {

        // A null DTO gives an empty label and passes a null URL to appendParamIfNecessary, which
        // then decides the url value.
        return ContentBO(
            label = contentDto?.label.orEmpty(),
            url = webViewUrlSafeGuard.appendParamIfNecessary(contentDto?.url)
        )
    }
}
