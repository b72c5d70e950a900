/*
 * Pulls the list of FormField entries out of a product detail item by checking which of three form
 * model types it is.
 */
package app.checkout.modules;

import java.util.ArrayList;
import java.util.List;

import models.FeatureFormModel;
import forms.FormField;
import models.SectionFormModel;
import models.ShippingFormModel;

public class ModuleItemsExtractor {

    /**
     * Types are tested in the order FeatureFormModel, SectionFormModel, ShippingFormModel, and the
     * first match wins; a null item or any other type yields a new empty list.
     */
    public List<FormField> getItems(product.ProductDetailItem module) {

        List<FormField> items = new ArrayList<>();
        if (module instanceof FeatureFormModel) {
            FeatureFormModel featureModule = (FeatureFormModel) module;
            items = featureModule.getFields();
        } else if (module instanceof SectionFormModel) {
            SectionFormModel featureModule = (SectionFormModel) module;
            items = featureModule.getFields();
        } else if (module instanceof ShippingFormModel) {
            ShippingFormModel featureModule = (ShippingFormModel) module;
            // Read as a field, so the model's own list reference is returned.
            items = featureModule.fields;
        }
        return items;
    }
}
