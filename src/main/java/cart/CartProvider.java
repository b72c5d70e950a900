package cart;

/**
 * The customer's cart, as the checkout session reads it.
 */
public interface CartProvider {
}
