package app.services;

/**
 * The checkout's service.
 */
public interface CheckoutService {
}
