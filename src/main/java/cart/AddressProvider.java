package cart;

/**
 * The customer's addresses, as the checkout session reads them.
 */
public interface AddressProvider {
}
