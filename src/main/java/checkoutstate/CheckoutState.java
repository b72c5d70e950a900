package checkoutstate;

/**
 * The state of the checkout a billing form request is made for; the request carries it on.
 */
public class CheckoutState {
}
