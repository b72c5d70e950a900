/*
 * Builds a payment section with one line item and its credit offer group. It checks where the line
 * sits and how the offer queries answer, selects the offer, then rebuilds the section from its
 * items alone. The line item is read back from a Parcel written by hand, so lineItem must write
 * fields in the order LineItemBO.CREATOR reads them. paymentSection wires the id source and the
 * item factories through providers, so each call gives a new builder.
 */
package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.data.DataSource;
import app.items.SpacerItem;
import app.items.SubmitButtonItem;
import app.offerservice.OfferService;
import app.offertracking.OfferTracker;

import com.evtetra.models.bo.checkout.CreditOfferBO;
import com.evtetra.models.bo.checkout.LineItemBO;

import java.util.Collections;

import offerkeys.OfferKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentoptions.OfferGroup;

@RunWith(RobolectricTestRunner.class)
public class PaymentSectionTest {

    /**
     * The writes follow the read order of LineItemBO.CREATOR, and a missing or reordered write
     * shifts every later field. After two null strings and two bytes come the 99.0 double and the
     * sku, then two ints of 2, a zero double and five zero bytes.
     */
    private static LineItemBO lineItem(String sku) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeByte((byte) 1);
        parcel.writeByte((byte) 0);
        parcel.writeDouble(99.0);
        parcel.writeString(sku);
        parcel.writeInt(2);
        parcel.writeInt(2);
        parcel.writeDouble(0);
        for (int i = 0; i < 5; i++) {
            parcel.writeByte((byte) 0);
        }
        // Rewinds to the start; without this, createFromParcel would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        LineItemBO item = LineItemBO.CREATOR.createFromParcel(parcel);
        // The parcel is released back to its pool once the item has been built from it.
        parcel.recycle();
        return item;
    }

    private static PaymentSectionBuilder paymentSection(DataSource ids) {
        // Text items become spacers numbered by ids.nextId(). The second factory makes a spacer
        // numbered by the request's shippingNumber.
        return ScreenModelFactory.create(() -> ids, () -> text -> new SpacerItem(ids.nextId()),
                () -> request -> new SpacerItem(request.shippingNumber), SubmitButtonItem.Builder::new,
                OfferService::new, OfferTracker::new).get();
    }

    @Test
    public void paymentSectionOffersEachLineItsPaymentOption() {
        CreditOfferBO easyPay = new CreditOfferBO();
        easyPay.type = "FP";
        easyPay.applied = true;
        easyPay.eligible = true;
        easyPay.selectable = true;
        // The group is numbered 7 and coded "EP", and it holds the one offer, which is applied,
        // eligible, selectable and of type "FP".
        OfferGroup option = new OfferGroup(7, "EP", Collections.singletonList(easyPay));
        DataSource ids = new DataSource();

        CreditOfferState state = paymentSection(ids)
                .addText("Standard shipping")
                .addLineItem(lineItem("A123456 000"), option, "Easy Pay", "credit", true)
                .addOfferCount(1)
                .addAuxParcelable()
                .addSubmitButton()
                .addSpacer()
                .build();

        // Positions are keyed by the line item's sku string.
        assertEquals(Integer.valueOf(3), state.positions.get("A123456 000"));
        assertTrue(state.hasSelectableOffer());
        assertTrue(state.hasFpOffer());
        // The only entry has an applied offer, so no entry lacks one.
        assertFalse(state.hasEntryWithoutAppliedOffer());
        // collectAccounts yields one key built from the group's code and number.
        assertEquals(Collections.singleton(OfferKey.of("EP", 7)), state.collectAccounts());
        assertSame(option, state.findEntry(7).group);
        // Selecting the offer within its group makes it the selected offer.
        state.select(option, easyPay);
        assertSame(easyPay, state.getSelectedOffer());

        // buildFromItems gets only the items and a new DataSource. Since positions, count and the
        // selected group all survive, they are carried by the items themselves.
        CreditOfferState restored = paymentSection(new DataSource()).buildFromItems(state.getItems());
        assertEquals(state.positions, restored.positions);
        assertEquals(state.getCount(), restored.getCount());
        assertSame(option, restored.getSelectedMethod());
    }
}
