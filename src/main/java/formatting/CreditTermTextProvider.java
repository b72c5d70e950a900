/*
 * Gives a line item's credit-term text and an int icon for it.
 */
package formatting;

import com.evtetra.models.bo.checkout.LineItemBO;

public interface CreditTermTextProvider {

    String getCreditTermText(LineItemBO item);

    int getCreditTermIcon(LineItemBO item);
}
