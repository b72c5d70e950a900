package forms;

import inputs.FormItem;

/**
 * One form row holding the zip code on the left and the phone number on the right, each taking
 * its weight of the row.
 */
public class ZipPhoneField extends FormItem {
    public final FormField zip = new FormField(0);
    public final FormField phone = new FormField(0);
    public String typeKey;
    public float leftWeight;
    public float rightWeight;

    public ZipPhoneField() {
        super("CHECKOUT_ZIP_PHONE_MODULE_IDENTIFIER");
    }
}
