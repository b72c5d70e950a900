/*
 * Produces a rule for each field found in a list of items, using the ModelResolver for the lookup.
 * FormField items are keyed by searchIdentifier and SelectField items by identifier. Any other
 * item is expanded with the ModuleItemsExtractor into its form fields, and each of those is looked
 * up by searchIdentifier. Every lookup receives the whole list, and an exception from the resolver
 * ends resolveAll without returning a partial map.
 */
package app.resolver;

import forms.FormField;
import app.fields.SelectField;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.checkout.modules.ModuleItemsExtractor;
import app.model.Model;
import app.inputs.IdentifiedModel;
import product.ProductDetailItem;

import app.rules.FieldRule;

/**
 * Maps each form field to its rule; items that are neither form nor select fields
 * are expanded into their contained form fields.
 */
public class ModelDataResolver {

    private final ModelResolver resolver;

    private final ModuleItemsExtractor expander;

    public ModelDataResolver(ModelResolver resolver, ModuleItemsExtractor expander) {
        this.resolver = resolver;
        this.expander = expander;
    }

    public Map<Model, FieldRule> resolveAll(List<ProductDetailItem> productDetailItemList) {
        // IdentityHashMap compares keys by reference, so distinct field objects keep separate
        // entries even if they are equal.
        Map map = new IdentityHashMap<>();

        for (ProductDetailItem item : productDetailItemList) {
            if (item instanceof FormField) {
                FormField formField = (FormField) item;
                map.put(formField, resolver.resolve(formField.searchIdentifier, productDetailItemList));
            } else if (item instanceof SelectField) {
                IdentifiedModel selectField = (SelectField) item;
                map.put(selectField, resolver.resolve(selectField.identifier, productDetailItemList));
            } else {
                for (FormField formField : expander.getItems(item)) {
                    map.put(formField, resolver.resolve(formField.searchIdentifier, productDetailItemList));
                }
            }
        }

        return map;
    }

}
