package address;

/**
 * A shipping address as the customer entered it.
 */
public class ShippingAddressInput {
    public String title;
    public String firstName;
    public String lastName;
    public String street;
    public String address2;
    public String zip;
    public String city;
}
