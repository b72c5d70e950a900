/*
 * Contract for turning a field identifier and the item list into a FieldRule.
 */
package app.resolver;

import java.util.List;

import product.ProductDetailItem;

import app.rules.FieldRule;

public interface ModelResolver {

    public FieldRule<?> resolve(String searchIdentifier, List<ProductDetailItem> productDetailItemList);
}
