/*
 * Checks the text and icon shown for a cart line's credit term and the text shown for its shipping
 * cost. The credit-term cases show the type matched without regard to case, the code choosing the
 * wording, and an unknown type or a line with no credit term giving an empty string. The shipping
 * cases show a discount type overriding the cost from the supplied calculator, and an empty
 * calculated cost shown as zero.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.CreditTermBO;
import com.evtetra.models.bo.checkout.LineItemBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fullscreen.DrawableIds;

@RunWith(RobolectricTestRunner.class)
public class CartLineTextsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a line item whose only set data is its credit term.
     */
    private static LineItemBO line(String type, String code, int installments, double first) {
        LineItemBO item = new LineItemBO();
        item.creditTerm = new CreditTermBO();
        item.creditTerm.type = type;
        item.creditTerm.code = code;
        item.creditTerm.numberOfInstallments = installments;
        item.creditTerm.firstInstallmentAmount = first;
        return item;
    }

    @Test
    public void creditTermTextAndIconFollowTheTermCode() {
        CreditTermTextFormatter formatter = CreditTermTextFormatterFactory.create(PriceFormatter::new, () -> context).get();
        // "ez" and "EZ" are treated alike; code "c2" gives the easy wording and "Q" the quick
        // wording, each with the first installment, where 10 is formatted as $10.00.
        assertEquals("5 easy payments, first $19.99", formatter.getCreditTermText(line("ez", "c2", 5, 19.99)));
        assertEquals("3 quick payments, first $10.00", formatter.getCreditTermText(line("EZ", "Q", 3, 10)));
        // Type LF with a null code gives the monthly wording with no first-installment amount.
        assertEquals("4 monthly payments", formatter.getCreditTermText(line("LF", null, 4, 0)));
        // Type XX is unknown and gives an empty string; a line with no credit term at all also
        // gives an empty string.
        assertEquals("", formatter.getCreditTermText(line("XX", "1", 2, 5)));
        assertEquals("", formatter.getCreditTermText(new LineItemBO()));
        // Icons follow the type in any case: "lf" gets the LF icon, "FP" the FP icon, and EZ,
        // having no icon of its own, the default.
        assertEquals(DrawableIds.ic_credit_term_lf, formatter.getCreditTermIcon(line("lf", null, 4, 0)));
        assertEquals(DrawableIds.ic_credit_term_fp, formatter.getCreditTermIcon(line("FP", null, 1, 9)));
        assertEquals(DrawableIds.ic_credit_term_default, formatter.getCreditTermIcon(line("EZ", "C", 5, 9)));
    }

    @Test
    public void shippingTextPrefersTheDiscountTypeOverTheCalculatedCost() {
        // The lambda reports "$7.95" as the calculated cost of any line.
        ShippingCostText text = ShippingCostTextFactory.newInstance(context, item -> "$7.95", new PriceFormatter());
        LineItemBO item = new LineItemBO();
        assertEquals("Shipping: $7.95", text.getShippingText(item));
        // Lower-case "free" is shown as "FREE", while "INCLUDED" is shown as a zero price.
        item.shippingDiscountType = "free";
        assertEquals("FREE", text.getShippingPrice(item));
        item.shippingDiscountType = "INCLUDED";
        assertEquals("$0.00", text.getShippingPrice(item));
        // A calculator that returns an empty string gives a formatted zero, not an empty price.
        ShippingCostText noCost = ShippingCostTextFactory.newInstance(context, line -> "", new PriceFormatter());
        assertEquals("$0.00", noCost.getShippingPrice(new LineItemBO()));
    }
}
