package cart;

/**
 * The shopping cart's service.
 */
public interface CartService {
}
