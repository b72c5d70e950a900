package app.resolver;

import app.fields.FormField;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.elements.FormElement;
import app.items.ProductDetailItem;

import app.rules.FieldRule;

/**
 * Maps the top-level form fields of the list to their gift option rules.
 */
public class OrderItemResolver {

    private final GiftOptionResolver resolver;


    public OrderItemResolver(GiftOptionResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Only top-level FormField items are mapped. Other items are neither expanded nor mapped. Each
     * mapped field's identifier must be a gift option key, or resolve throws.
     */
    public Map<FormElement, FieldRule> resolveAll(List<ProductDetailItem> productDetailItems) {
        Map<FormElement, FieldRule> map = new IdentityHashMap<>();
        for (ProductDetailItem item : productDetailItems) {
            if (item instanceof FormField) {
                FormField formField = (FormField) item;
                map.put(formField, resolver.resolve(formField.searchIdentifier, productDetailItems));
            }
        }
        return map;
    }
}
