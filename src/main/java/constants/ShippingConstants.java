package constants;

/**
 * Names of the cart's shipping groups.
 */
public final class ShippingConstants {

    /** The group of items that ship now; the other group is "Waitlist". */
    public static final String DEFAULT_SHIPPING_NAME = "InStock";

    private ShippingConstants() {
    }
}
