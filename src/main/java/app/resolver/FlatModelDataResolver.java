/*
 * Builds a map from form fields to rules by expanding every item in the list with the
 * ModuleItemsExtractor and resolving each resulting field's searchIdentifier through the
 * ModelResolver. Items are never keys themselves, unlike in ModelDataResolver, which maps form and
 * select items directly.
 */
package app.resolver;

import androidx.collection.ArrayMap;

import forms.FormField;

import java.util.List;
import java.util.Map;

import app.checkout.modules.ModuleItemsExtractor;
import app.model.Model;
import product.ProductDetailItem;

import app.rules.FieldRule;

/**
 * Maps the form fields contained in each item to their rules.
 */
public class FlatModelDataResolver {

    private final ModelResolver resolver;
    private final ModuleItemsExtractor expander;

    public FlatModelDataResolver(ModelResolver resolver, ModuleItemsExtractor expander) {
        this.resolver = resolver;
        this.expander = expander;
    }

    public Map<Model, FieldRule> resolveAll(List<ProductDetailItem> productDetailItemList) {
        // ArrayMap matches keys by equals, so two equal fields share one entry and the later rule
        // replaces the earlier one.
        Map<Model, FieldRule> map = new ArrayMap<>();

        for (ProductDetailItem item : productDetailItemList) {

            for (FormField formField : expander.getItems(item)) {
                map.put(formField, resolver.resolve(formField.searchIdentifier, productDetailItemList));
            }
        }

        return map;
    }

}
