/*
 * Checks that the shipping address binder fills the address layout from a model: the full name,
 * the first street line, a hidden second line when it is empty, and a city line with the ZIP
 * formatted.
 */
package app.shippingaddress;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import addressmodule.ShippingAddressItemModuleView;
import addressmodule.ShippingAddressModel;

import app.res.R;
import app.res.ViewIds;

import com.evtetra.views.shippingaddress.customviews.ShippingAddressLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.ZipCodeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressBinderTest {

    @Test
    public void addressModuleShowsNameStreetAndCityLine() {
        ShippingAddressModel.Address address = new ShippingAddressModel.Address();
        address.firstName = "Grace";
        address.lastName = "Hopper";
        address.address1 = "1200 Wilson Drive";
        address.address2 = "";
        address.city = "West Chester";
        address.state = "PA";
        address.zip = "193804262";
        // The layout is inflated without a parent, so the views are looked up on the layout
        // itself.
        ShippingAddressLayout layout = (ShippingAddressLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.shipping_address_layout, null);

        new ShippingAddressBinder(new ZipCodeFormatter())
                .bind(layout, new ShippingAddressItemModuleView(new ShippingAddressModel(address)));

        assertEquals("Grace Hopper", ((TextView) layout.findViewById(ViewIds.shipping_address_user_name)).getText().toString());
        assertEquals("1200 Wilson Drive", ((TextView) layout.findViewById(ViewIds.shipping_address_line1)).getText().toString());
        // An empty address2 is expected to hide the second line with GONE.
        assertEquals(View.GONE, layout.findViewById(ViewIds.shipping_address_line2).getVisibility());
        // The nine-digit ZIP 193804262 is split as 19380-4262 after city and state, giving West
        // Chester, PA 19380-4262.
        assertEquals("West Chester, PA 19380-4262", ((TextView) layout.findViewById(ViewIds.shipping_address_city)).getText().toString());
    }
}
