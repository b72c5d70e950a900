/*
 * Opens product A10001 and waits for its related-items pager to get an adapter and at least one
 * page view. Tapping the first page must start another Detail screen, with the referring product
 * passed in the RELATED_ITEM_REFERRING_PRODUCT extra.
 */
package com.evtetra.RelatedItems;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The related-items carousel of a product page. */
@RunWith(RobolectricTestRunner.class)
public class RelatedItemsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void tappingARelatedItemOpensItsPageWithTheReferral() {
        Detail detail = DetailTest.open(DetailTest.product("A10001"));
        RelatedItemsViewPager pager = (RelatedItemsViewPager) detail.findViewById(R.id.vpRelatedItems);
        // The carousel is filled asynchronously. Clicking before a child exists would fail on a
        // null view.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);

        pager.getChildAt(0).performClick();

        Intent related = shadowOf(detail).getNextStartedActivity();
        assertEquals(Detail.class.getName(), related.getComponent().getClassName());
        // The referral extra is the product being viewed, not the related one.
        assertEquals("A10001", related.getStringExtra("RELATED_ITEM_REFERRING_PRODUCT"));
    }
}
