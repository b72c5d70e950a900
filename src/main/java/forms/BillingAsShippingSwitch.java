package forms;

import inputs.FormItem;

/**
 * The switch that makes the billing address the shipping address.
 */
public class BillingAsShippingSwitch extends FormItem {
    public int position;
    public String typeKey;
    public boolean checked;
    public boolean visible;

    public BillingAsShippingSwitch(int position) {
        super("BILLING_AS_SHIPPING_ADDRESS_SWITCHER_MODULE_IDENTIFIER");
        this.position = position;
    }
}
