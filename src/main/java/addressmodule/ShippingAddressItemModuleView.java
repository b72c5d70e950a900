package addressmodule;

import product.ProductDetailItem;

/**
 * The module of a saved shipping address in the checkout list.
 */
public class ShippingAddressItemModuleView extends ProductDetailItem {
    private final ShippingAddressModel shippingAddressModel;

    public ShippingAddressItemModuleView(ShippingAddressModel shippingAddressModel) {
        super("CHECKOUT_SHIPPING_ADDRESS_ITEM_MODULE_IDENTIFIER");
        this.shippingAddressModel = shippingAddressModel;
    }

    public ShippingAddressModel getShippingAddressModel() {
        return shippingAddressModel;
    }
}
