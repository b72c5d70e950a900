package app.gift;

import android.text.InputType;

import postcode.PostcodeField;

/**
 * A text field of the gift options (to, from, message), with the input it accepts.
 */
public class GiftOptionField extends PostcodeField {
    public boolean visible = true;
    public String validationRegex;
    public boolean validateInput;
    public boolean isLastField;
    public int minLines = 1;
    public boolean multiLine;

    public GiftOptionField(int labelRes, boolean mandatory) {
        this.moduleId = "CHECKOUT_GIFT_OPTION_COUNT_FIELD_MODULE_IDENTIFIER";
        this.labelRes = labelRes;
        this.mandatory = mandatory;
        this.inputType = InputType.TYPE_CLASS_TEXT;
    }
}
