package callbacks;

/**
 * Marks a module that starts a payment when its button is tapped.
 */
public interface PaymentButtonCallback {
}
