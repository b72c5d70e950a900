package app.checkout4;

/**
 * The router between the checkout's screens; its factory hands out a new one on each request.
 */
public class CheckoutRouter {
}
