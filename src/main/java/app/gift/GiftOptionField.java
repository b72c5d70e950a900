package app.gift;

import android.text.InputType;

import postcode.PostcodeField;

/**
 * A text field of the gift options (to, from, message), with the input it accepts.
 */
public class GiftOptionField extends PostcodeField {
    public final int labelRes;
    public boolean visible = true;
    public String validationRegex;
    public boolean validateInput;
    public int textColor;
    public int maxLength;
    public boolean isLastField;
    public int minLines = 1;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public boolean multiLine;

    public GiftOptionField(int labelRes, boolean mandatory) {
        this.moduleId = "CHECKOUT_GIFT_OPTION_COUNT_FIELD_MODULE_IDENTIFIER";
        this.labelRes = labelRes;
        this.mandatory = mandatory;
    }
}
