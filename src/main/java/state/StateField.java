package state;

import forms.FormField;

/**
 * A state selection: the chosen value must match confirmValue; errorRes holds the string of the
 * error shown, 0 for none.
 */
public class StateField extends FormField {
    public String confirmValue;
    public int errorRes;
}
