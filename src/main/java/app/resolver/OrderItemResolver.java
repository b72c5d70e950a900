/*
 * Maps only the list's top-level FormField items to rules from GiftOptionResolver, keyed by
 * reference in an IdentityHashMap; other items are skipped, not expanded. Because that resolver
 * throws for any identifier outside its three gift entries, every FormField in the list must carry
 * one of those identifiers.
 */
package app.resolver;

import forms.FormField;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.model.Model;
import product.ProductDetailItem;

import app.rules.FieldRule;

/**
 * Maps the top-level form fields of the list to their gift option rules.
 */
public class OrderItemResolver {

    private final GiftOptionResolver resolver;


    public OrderItemResolver(GiftOptionResolver resolver) {
        this.resolver = resolver;
    }

    public Map<Model, FieldRule> resolveAll(List<ProductDetailItem> productDetailItems) {
        Map<Model, FieldRule> map = new IdentityHashMap<>();
        for (ProductDetailItem item : productDetailItems) {
            if (item instanceof FormField) {
                FormField formField = (FormField) item;
                map.put(formField, resolver.resolve(formField.searchIdentifier, productDetailItems));
            }
        }
        return map;
    }
}
