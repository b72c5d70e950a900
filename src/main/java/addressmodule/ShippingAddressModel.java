/*
 * Wraps one Address. The final field fixes which Address is held, but that Address's fields stay
 * public and can be changed in place.
 */
package addressmodule;

/**
 * A shipping address as the checkout shows it.
 */
public class ShippingAddressModel {
    public final Address address;

    public ShippingAddressModel(Address address) {
        this.address = address;
    }

    public static class Address {
        public String firstName;
        public String lastName;
        public String address1;
        public String address2;
        public String city;
        public String state;
        public String zip;
    }
}
