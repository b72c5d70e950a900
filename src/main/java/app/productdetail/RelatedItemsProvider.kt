/*
 * Fetches related items through the marketing source. Recommendation-zone ids are supplied only
 * when the feature-flag client reports the TEST variation for each zone.
 */
package app.productdetail

import app.product.ProductModel
import app.product.RelatedItemsModel
import com.evtetra.common.featuremanagement.AdobeProperties
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat
import io.reactivex.rxjava3.core.Single

class RelatedItemsProvider(
    private val relatedItemsRetriever: MarketingRelatedItemsSource,
    private val adobeProperties: AdobeProperties,
    private val featureManagementClientProvider: FeatureManagementClientProviderCompat
) : RelatedItemsSource {

    /**
     * Zone two's id is passed before zone one's. Flags are re-read on every call, so a changed
     * variation takes effect on the next request.
     */
    override fun getRelatedItems(productModel: ProductModel): Single<RelatedItemsModel> {
        // get the rec zone test values
        return relatedItemsRetriever.getRelatedItems(
            productModel,
            getRecZoneTwoId(),
            getRecZoneOneId()
        )
    }

    private fun getRecZoneOneId(): String {
        // check if we are in a test or not
        var zoneOneId = ""
        // Exact, case-sensitive match: "TEST" yields recZoneOneId(), while anything else, such as
        // "test", leaves the empty string.
        if (featureManagementClientProvider
            .client()
            .getVariation("adobe-target-pdp-rec-zone-one-test") == "TEST"
        ) {
            zoneOneId = adobeProperties.recZoneOneId()
        }
        return zoneOneId
    }

    private fun getRecZoneTwoId(): String {
        var zoneTwoId = ""
        // check if we are in a test or not
        if (featureManagementClientProvider
            .client()
            .getVariation("adobe-target-pdp-rec-zone-two-test") == "TEST"
        ) {
            zoneTwoId = adobeProperties.recZoneTwoId()
        }
        return zoneTwoId
    }
}
