package checkout;

/**
 * The customer attributes the cart calls carry.
 */
public class UserAttributes {
}
