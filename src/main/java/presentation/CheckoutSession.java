package presentation;

/**
 * The customer's checkout session.
 */
public interface CheckoutSession {
}
