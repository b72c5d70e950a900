/*
 * Checks that promotion list converters hand each DTO to their item converter. The guard appends
 * ?isMobileApp=true, which shows whether a URL passed through it.
 */
package promotion

import com.evtetra.common.model.dto.cart.promotions.ContentDTO
import com.evtetra.common.model.dto.cart.promotions.PromotionDTO
import com.evtetra.common.model.dto.cart.promotions.PromotionalSummaryItemDTO
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PromotionConvertersTest {

    private val guard = InternalWebViewUrlSafeGuard { "$it?isMobileApp=true" }

    @Test
    fun appliedPromotionsKeepDisclosureAndMarkMissingDiscount() {
        val converter = AppliedPromotionListConverter(AppliedPromotionConverter(guard))
        val promos = converter.convert(
            listOf(
                PromotionDTO("P1", "Spring", 5.0, ContentDTO("Details", "https://shop.example/p1"), true),
                PromotionDTO()
            )
        )
        assertEquals("https://shop.example/p1?isMobileApp=true", promos[0].disclosureUrl)
        assertEquals("Details", promos[0].disclosure)
        assertTrue(promos[0].disclosureRequired)
        // A default PromotionDTO yields a discount of -1.0 and requires no disclosure.
        assertEquals(-1.0, promos[1].discount, 0.0)
        assertFalse(promos[1].disclosureRequired)
        // A null list gives an empty result rather than throwing.
        assertTrue(converter.convert(null).isEmpty())
    }

    @Test
    fun summaryItemsCopyTheirUrlUnguarded() {
        val items = PromotionalSummaryItemListConverter(PromotionalSummaryItemConverter()).convert(
            listOf(PromotionalSummaryItemDTO("S1", "Saved", 3.5, ContentDTO("Why", "https://shop.example/s")))
        )
        // Summary items carry their URL with no query appended, so it bypassed the guard.
        assertEquals("https://shop.example/s", items[0].disclosureUrl)
        assertEquals(3.5, items[0].value, 0.0)
        // A default ContentDTO gives an empty label rather than null.
        assertEquals("", ContentListConverter(ContentConverter(guard)).convert(listOf(ContentDTO())).single().label)
    }
}
