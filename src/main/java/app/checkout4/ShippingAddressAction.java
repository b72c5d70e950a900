package app.checkout4;

/**
 * What the shipping-address screens do with an address: add one or edit one.
 */
public interface ShippingAddressAction {
}
