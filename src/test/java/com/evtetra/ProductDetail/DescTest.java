/*
 * Follows the product page's More information row into Desc, then one of Desc's content links into
 * ProductList. The Detail activity comes from DetailTest.open. The intent the click queues is
 * taken from the shadow's started-activity queue and used to build Desc, and the link tap is
 * judged by the intent it starts.
 */
package com.evtetra.ProductDetail;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.tap;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtetra.ProductList.ProductList;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** More information: the description page the product page opens, with the product's extra content links. */
@RunWith(RobolectricTestRunner.class)
public class DescTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void moreInformationListsTheProductsIncludesAndOpensThem() {
        Detail detail = DetailTest.open(DetailTest.product("A10001"));
        detail.findViewById(R.id.rlProductDescLayout).performClick();
        // getNextStartedActivity reads the intent the click queued without launching anything, so
        // Desc is then built from it by hand.
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(Desc.class.getName(), more.getComponent().getClassName());

        Desc desc = Robolectric.buildActivity(Desc.class, more).setup().get();

        // The tabs fill in after loading, so waitFor polls find until the label shows; tap then
        // clicks the nearest ancestor that has a click listener.
        tap(waitFor(() -> find(desc.findViewById(R.id.llMoreInfoTabs), "More Kitchen & Food")));
        Intent list = shadowOf(desc).getNextStartedActivity();
        assertEquals(ProductList.class.getName(), list.getComponent().getClassName());
        // The category and page number must reach ProductList unchanged in the TargetURL extra.
        assertEquals("ProductList.aspx?Class=KITCHEN&Page=1", list.getStringExtra("TargetURL"));
    }
}
