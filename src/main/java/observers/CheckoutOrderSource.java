package observers;

/**
 * The order the checkout builds.
 */
public interface CheckoutOrderSource {
}
