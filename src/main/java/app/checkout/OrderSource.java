package app.checkout;

import java.util.List;

import app.checkout4.AddressResult;
import product.ProductDetailItem;
import shipping.ShippingAddress;

/**
 * Implemented by OrderSourceImpl. Both methods also hand a resolved map to ModelValidator.
 */
public interface OrderSource {
    AddressResult getOrder(ShippingAddress shippingAddress);
    AddressResult getOrdersFor(List<ProductDetailItem> list);
}
