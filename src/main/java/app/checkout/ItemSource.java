/*
 * Contract for producing an AddShippingAddressDataSource either with no input or from a list of
 * product detail items.
 */
package app.checkout;

import app.checkout4.AddShippingAddressDataSource;
import java.util.List;
import product.ProductDetailItem;

public interface ItemSource {

    public app.checkout4.AddShippingAddressDataSource getItems();
    public app.checkout4.AddShippingAddressDataSource getItemsFor(List<ProductDetailItem> items);
}
