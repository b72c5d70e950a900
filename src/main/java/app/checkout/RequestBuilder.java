/*
 * Contract for producing a StatusRequest, either with default content or from a list of product
 * detail items.
 */
package app.checkout;

import java.util.List;

import app.checkout4.StatusRequest;

import product.ProductDetailItem;

public interface RequestBuilder {
    StatusRequest buildDefault();
    StatusRequest buildFor(List<ProductDetailItem> items);
}
