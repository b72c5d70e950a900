package app.inputs;

import forms.FormField;

/**
 * An input whose rule is looked up by its identifier.
 */
public class IdentifiedModel extends FormField {
    public String identifier;
}
