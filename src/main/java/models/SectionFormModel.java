/*
 * A product detail item, keyed by module id, that keeps a private copy of its form fields and
 * hands out that same copy directly.
 */
package models;

import forms.FormField;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

public class SectionFormModel extends ProductDetailItem {
    private final List<FormField> fields;

    public SectionFormModel(String moduleId, List<FormField> fields) {
        super(moduleId);
        this.fields = new ArrayList<>(fields);
    }

    public List<FormField> getFields() {
        return fields;
    }
}
