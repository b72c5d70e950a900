/*
 * Checks that the product tracker turns a related-items module and a tapped-item bundle into one
 * view event and one click event, in that order. It reads back the messages Robolectric captured
 * under the AnalyticsTracker log tag and compares the whole list, so any extra or missing line
 * fails.
 */
package app.productdetail

import android.os.Bundle
import app.factory.result.RelatedItemsModel
import com.evtetra.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import product.ConvertedPayload

@RunWith(RobolectricTestRunner::class)
class ProductAnalyticsTrackerTest {

    private fun events() = ShadowLog.getLogsForTag("AnalyticsTracker").map { it.msg }

    @Test
    fun relatedItemsViewsAndTapsAreTracked() {
        // Clearing the captured log first means the comparison sees only what this test's two
        // calls wrote.
        ShadowLog.clear()
        val tracker = AnalyticsTrackerFactory.create { AnalyticsTracker() }.get()

        tracker.trackRelatedItems(
            RelatedItemsModel(
                listOf(
                    ConvertedPayload("B1", "Vase", "Also bought", null, "19.99"),
                    ConvertedPayload("B2", null, "Also bought", null, "5.00")
                ),
                "zone-1", "You may also like", "A12345", "Cardigan"
            )
        )
        tracker.trackFromBundle(Bundle().apply {
            putString("campaign_id", "C7")
            putString("PRODUCT_NBR", "B1")
            putString("RELATED_ITEM_INDEX_NUMBER", "x")
        })

        // Worked case: the view event takes its referrer and pool type from the first item, and
        // the null second name becomes an empty entry in productNames. The non-numeric index "x"
        // is expected as relatedItemIndex=0, and shortenId is empty because the bundle has no key
        // for it.
        assertEquals(
            listOf(
                "event RelatedItemsViewEvent(referrerPdpId=B1, modulePoolTypeID=Also bought, productNames=[Vase, ], " +
                    "productFilterInfo=, productNumber=A12345, productDescription=Cardigan)",
                "event ProductClickEvent(campaignId=C7, shortenId=, number=B1, relatedItemIndex=0)"
            ),
            events()
        )
    }
}
