package models;

import forms.FormField;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

public class ShippingFormModel extends ProductDetailItem {
    public final List<FormField> fields;

    public ShippingFormModel(String moduleId, List<FormField> fields) {
        super(moduleId);
        this.fields = new ArrayList<>(fields);
    }
}
