/*
 * Starts from product A10002's page and waits for its protection-plan area to hold more than two
 * children. Clicking the last child must start ServiceContractSelection. In that list, tapping the
 * "2-Year Protection Plan" row must open the plan as its own Detail page with product number
 * S90001.
 */
package com.evtetra.ServiceContracts;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.tap;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Buying a protection plan alone: the plans list the product page opens, a plan opening as a product. */
@RunWith(RobolectricTestRunner.class)
public class ServiceContractSelectionTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void aPlanAloneOpensAsItsOwnProduct() {
        Detail detail = DetailTest.open(DetailTest.product("A10002"));
        View plans = detail.findViewById(R.id.llSquareTrades);
        // The plans are added after a download. The test expects more than two children once they
        // have arrived, with the last one opening the plans list.
        waitFor(() -> ((android.view.ViewGroup) plans).getChildCount() > 2);
        ((android.view.ViewGroup) plans).getChildAt(((android.view.ViewGroup) plans).getChildCount() - 1).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServiceContractSelection.class.getName(), open.getComponent().getClassName());

        ServiceContractSelection selection = Robolectric.buildActivity(ServiceContractSelection.class, open).setup().get();
        ListView rows = selection.getListView();
        // Rows must exist as views before find can match their text.
        shadowOf(rows).populateItems();
        tap(find(rows, "2-Year Protection Plan"));

        Intent plan = shadowOf(selection).getNextStartedActivity();
        assertEquals(Detail.class.getName(), plan.getComponent().getClassName());
        // The plan opens under its own number, not under the product it protects.
        assertEquals("S90001", plan.getStringExtra("PRODUCT_NBR"));
    }
}
