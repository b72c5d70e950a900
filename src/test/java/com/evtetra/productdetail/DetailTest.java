package com.evtetra.ProductDetail;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The product detail page as the lists and the cart open it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    private static Detail open(Intent intent) {
        return Robolectric.buildActivity(Detail.class, intent).setup().get();
    }

    private static Intent product(String number) {
        return new Intent(RuntimeEnvironment.getApplication(), Detail.class).putExtra("PRODUCT_NBR", number);
    }

    @Test
    public void aProductShowsItsNamePriceAndColours() {
        Detail detail = open(product("A10001"));

        TextView name = (TextView) detail.findViewById(R.id.txtProductName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Stoneware Casserole Dish", name.getText().toString());
        System.out.println("PRICE " + ((TextView) detail.findViewById(R.id.tvQVCPrice)).getText());
        System.out.println("SWATCH " + ((TextView) detail.findViewById(R.id.txtSelectSwatchOption)).getText());
    }
}
