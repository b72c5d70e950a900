/*
 * Contract for producing a ModuleBundle either with no input or from a list of product detail
 * items.
 */
package app.checkout;

import java.util.List;

import app.checkout4.ModuleBundle;
import product.ProductDetailItem;

public interface OrderBuilderSource {
    public ModuleBundle getOrderBuilder();
    public ModuleBundle getOrderBuilderFor(List<ProductDetailItem> items);
}
