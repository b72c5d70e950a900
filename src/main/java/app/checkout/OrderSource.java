/*
 * Contract for producing an AddressResult from a shipping address input or from a list of product
 * detail items.
 */
package app.checkout;

import java.util.List;

import app.checkout4.AddressResult;
import product.ProductDetailItem;
import address.ShippingAddressInput;

public interface OrderSource {
    AddressResult getOrder(ShippingAddressInput shippingAddress);
    AddressResult getOrdersFor(List<ProductDetailItem> list);
}
