/*
 * Checks that the link builder returns a header first, then the lines whose address matches the
 * cart's shipping address, then the other lines, and finally a summary item. The matching line is
 * written in capitals while the cart address is not, so the comparison is expected to ignore
 * letter case.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import address.AddressBO;

import app.checkout4.CheckoutItemsBuilder_Factory;
import app.checkout4.CheckoutSlice;
import app.data.DataSource;

import cartitems.CartItem;
import cartlines.CartLine;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.CartState;
import viewitems.SummaryItem;

@RunWith(RobolectricTestRunner.class)
public class CheckoutLinkBuilderTest {

    private static CartItem line(String addressLine) {
        CartItem item = new CartItem();
        item.addressLine = addressLine;
        return item;
    }

    @Test
    public void linesShippingToTheCartAddressComeFirstUnderTheHeader() {
        // The items builder comes from the generated factory with its third dependency returning
        // null; the string passed alongside it becomes the header title.
        CheckoutLinkBuilder links = new CheckoutLinkBuilder(CheckoutItemsBuilder_Factory.create(DataSource::new,
                SummaryItem.Builder::new, () -> null).get(), "Express checkout");
        CartBO cart = new CartBO();
        cart.shippingAddress = new AddressBO();
        cart.shippingAddress.addressLine = "1200 Wilson Drive";
        CartItem gift = line("5 Market Street");
        // Same street as the cart address but upper case; it is passed after the gift line yet is
        // expected to come first and be marked as the same delivery.
        CartItem own = line("1200 WILSON DRIVE");

        CheckoutSlice slice = links.buildResult(Arrays.asList(gift, own), new CartState<>(cart, false));

        assertEquals("Express checkout", slice.getHeader().title);
        // The header is not a copy: the same object is also the first entry of the item list.
        assertSame(slice.getHeader(), slice.getItems().get(0));
        assertSame(own, ((CartLine) slice.getItems().get(1)).item);
        assertTrue(((CartLine) slice.getItems().get(1)).sameDelivery);
        assertSame(gift, ((CartLine) slice.getItems().get(2)).item);
        // The summary follows all three list entries, at index 3.
        assertEquals(2, ((SummaryItem) slice.getItems().get(3)).id);
    }
}
