/*
 * Sends a Localytics content-viewed tag for a product view, built from a string map of the model's
 * ids, price, normalized product number and name; a null model sends nothing.
 */
package app.tracking.localytics

import app.analytics.ModelTracker
import app.common.PriceFormatter
import app.tracking.model.ProductViewModel
import com.localytics.androidx.Localytics
import com.evtetra.common.utils.ProductNumberUtils

/**
 * Provide Localytics analytics for product view
 */
class LocalyticsProductViewTracker : ModelTracker<ProductViewModel> {

    override fun track(model: ProductViewModel?) {
        model?.let {
            val productId = ProductNumberUtils.normalize(model.productNumber) ?: ""

            // Missing values become empty strings, so the map always holds all six keys.
            val map = HashMap<String, String>(6).apply {
                this["QVCID2"] = model.qvcId ?: ""
                this["Brand ID"] = model.brandId ?: ""
                this["Category ID"] = model.categoryId ?: ""
                this["Price"] = PriceFormatter.parseAmount(model.price).toString()
                this["Product ID"] = productId
                this["Name"] = model.name ?: ""
            }

            // Only the attribute map is passed; the other three arguments are null.
            Localytics.tagContentViewed(
                null,
                null,
                null,
                map,
            )
        }
    }
}
