package accountforms;

import forms.FormField;

/**
 * The password field of a new account, optionally with a strength meter.
 */
public class PasswordField extends FormField {
    public boolean strengthMeter;

    public PasswordField(int labelRes, boolean collapsible) {
        super(labelRes, collapsible);
    }
}
