package models;

import forms.FormField;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

public class ShippingFormModel extends ProductDetailItem {
    public final List<FormField> fields;
    public boolean required;

    public ShippingFormModel(String moduleId, List<FormField> fields) {
        super(moduleId);
        this.fields = new ArrayList<>(fields);
    }

    /**
     * The row's field with that key; null when it has none.
     */
    public FormField findField(String key) {
        for (FormField field : fields) {
            if (key.equals(field.searchIdentifier)) {
                return field;
            }
        }
        return null;
    }
}
