package payment;

/**
 * The payment methods of the checkout.
 */
public interface PaymentManager {
}
