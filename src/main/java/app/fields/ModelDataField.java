package app.fields;

import forms.WiredField;

/**
 * A dropdown field that other fields' rules find by its identifier.
 */
public class ModelDataField extends WiredField {
    public String identifier;
}
