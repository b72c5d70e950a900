/*
 * A form item that holds a copied list of form fields plus required and type-key state, and finds
 * a field by its search identifier.
 */
package models;

import forms.FormField;

import java.util.ArrayList;
import java.util.List;

import inputs.FormItem;

public class ShippingFormModel extends FormItem {
    public final List<FormField> fields;
    public boolean required;
    public String typeKey;

    public ShippingFormModel() {
        // Uses the shipping module id and starts with no fields.
        this("SHIPPING_FORM_MODULE_IDENTIFIER", new ArrayList<>());
    }

    public ShippingFormModel(String moduleId, List<FormField> fields) {
        super(moduleId);
        this.fields = new ArrayList<>(fields);
    }

    /**
     * The row's field with that key; null when it has none.
     */
    public FormField findField(String key) {
        // Returns the first field that matches; key must not be null, because equals is called on
        // it.
        for (FormField field : fields) {
            if (key.equals(field.searchIdentifier)) {
                return field;
            }
        }
        return null;
    }
}
