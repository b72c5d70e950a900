/*
 * Builds analytics events from product screen data: a click event read from a bundle, and a view
 * event for a related items module.
 */
package app.productdetail

import analyticsevents.ProductClickEvent
import analyticsevents.RelatedItemsViewEvent
import android.os.Bundle
import app.factory.result.RelatedItemsModel
import com.evtetra.analytics.AnalyticsTracker

class ProductAnalyticsTracker(private val analytics: AnalyticsTracker) {

    /**
     * Missing string keys become empty strings. The related item index becomes 0 when it is absent
     * or not a whole number, so "2a" gives 0.
     */
    fun trackFromBundle(bundle: Bundle) {
        analytics.track(
            ProductClickEvent(
                campaignId = bundle.getString("campaign_id").orEmpty(),
                shortenId = bundle.getString("shorten_id").orEmpty(),
                number = bundle.getString("PRODUCT_NBR").orEmpty(),
                relatedItemIndex = bundle.getString("RELATED_ITEM_INDEX_NUMBER")?.toIntOrNull() ?: 0
            )
        )
    }

    fun trackRelatedItems(productRelatedItemsModuleData: RelatedItemsModel) {
        // first() throws on an empty zone list, so the module must hold at least one item. The
        // title and product id come from the first entry only.
        val productNames = productRelatedItemsModuleData.relatedItemsZone.map { it.name.orEmpty() }
        val title = productRelatedItemsModuleData.relatedItemsZone.first().title
        val productId = productRelatedItemsModuleData.relatedItemsZone.first().productId

        analytics.track(
            RelatedItemsViewEvent(
                referrerPdpId = productId,
                modulePoolTypeID = title,
                productNames = productNames,
                productFilterInfo = "",
                productNumber = productRelatedItemsModuleData.productNumber,
                productDescription = productRelatedItemsModuleData.productDescription
            )
        )
    }
}
