package postcode;

import forms.FormField;

/**
 * A postcode field; mandatory says whether the form needs a postcode.
 */
public class PostcodeField extends FormField {
    public boolean mandatory;
}
