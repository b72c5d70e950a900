/*
 * Shows that ModuleItemsExtractor returns the field list of a FeatureFormModel, SectionFormModel
 * or ShippingFormModel as given. For an anonymous ProductDetailItem, or for null, it returns an
 * empty list.
 */
package app.checkout.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import forms.FormField;

import java.util.List;

import models.FeatureFormModel;
import models.SectionFormModel;
import models.ShippingFormModel;

import org.junit.Test;

public class ModuleItemsExtractorTest {

    @Test
    public void fieldsComeFromTheThreeFormModelsAndNothingElse() {
        FormField email = new FormField();
        FormField zip = new FormField();
        ModuleItemsExtractor extractor = ModuleItemsExtractorFactory.createInstance();

        // List equality checks both order and the FormField elements, so the extractor must return
        // the model's fields in their given order.
        assertEquals(List.of(email), extractor.getItems(new FeatureFormModel("SIGN_IN", List.of(email))));
        assertEquals(List.of(email, zip), extractor.getItems(new SectionFormModel("BILLING", List.of(email, zip))));
        assertEquals(List.of(zip), extractor.getItems(new ShippingFormModel("SHIPPING", List.of(zip))));
        assertTrue(extractor.getItems(new product.ProductDetailItem("PROMO") { }).isEmpty());
        assertTrue(extractor.getItems(null).isEmpty());
    }
}
