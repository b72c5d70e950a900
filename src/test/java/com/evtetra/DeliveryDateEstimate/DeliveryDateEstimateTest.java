/*
 * Drives the delivery-date estimate screen through the app's own navigation. A product detail
 * screen opens its description, the description's tab opens the estimate, and each screen is built
 * from the intent the one before it started. The shared helper types a ZIP code and taps Go, and
 * each test then waits for what the server's answer puts on screen.
 */
package com.evtetra.DeliveryDateEstimate;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.tap;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evtetra.ProductDetail.Desc;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The delivery-date estimate that More information opens: a ZIP code in, the ways it ships out. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDateEstimateTest {

    /**
     * Gets the shared server once for the whole class, before any screen is built.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    private static DeliveryDateEstimate estimate(String zip) {
        Detail detail = DetailTest.open(DetailTest.product("A10002"));
        detail.findViewById(R.id.rlProductDescLayout).performClick();
        // Robolectric records started activities instead of launching them, so each next screen is
        // built by hand from the intent the previous one queued.
        Intent more = shadowOf(detail).getNextStartedActivity();
        Desc desc = Robolectric.buildActivity(Desc.class, more).setup().get();
        tap(waitFor(() -> find(desc.findViewById(R.id.llMoreInfoTabs), desc.getString(R.string.delivery_date_estimate))));
        Intent estimate = shadowOf(desc).getNextStartedActivity();
        // Fails early if the tab opened some other screen, before the ZIP code is typed into the
        // wrong activity.
        assertEquals(DeliveryDateEstimate.class.getName(), estimate.getComponent().getClassName());

        DeliveryDateEstimate screen = Robolectric.buildActivity(DeliveryDateEstimate.class, estimate).setup().get();
        ((EditText) screen.findViewById(R.id.etZipCode)).setText(zip);
        screen.findViewById(R.id.btnZipCodeGo).performClick();
        return screen;
    }

    @Test
    public void aZipCodeGivesEachShippingMethodsDate() {
        DeliveryDateEstimate screen = estimate("19380");

        waitFor(() -> find(screen.findViewById(R.id.tblEstDelDate), "Express"));
        waitFor(() -> find(screen.findViewById(R.id.tblEstDelDate), "$7.95"));
    }

    @Test
    public void aZipCodeTheShopDoesNotKnowShowsTheError() {
        DeliveryDateEstimate screen = estimate("1938X");

        waitFor(() -> screen.findViewById(R.id.tvZipError).getVisibility() == android.view.View.VISIBLE);
    }
}
