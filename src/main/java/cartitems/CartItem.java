package cartitems;

/**
 * One line of the cart as the checkout lists it: where it ships to, and the codes its value and
 * category labels are looked up under.
 */
public class CartItem {
    public String addressLine;
    public String key;
    public String labelKey;
}
