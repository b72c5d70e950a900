/*
 * Contract for shipping data: a ShippingResult wrapping a ModuleLoadResult when no input is given,
 * or a ModuleLoadResult built from product detail items.
 */
package app.checkout;

import java.util.List;

import app.checkout4.ModuleLoadResult;
import reactive.ShippingResult;
import product.ProductDetailItem;

public interface ShippingSource {

    public ShippingResult<ModuleLoadResult> getShipping();
    public ModuleLoadResult getShippingFor(List<ProductDetailItem> items);
}
