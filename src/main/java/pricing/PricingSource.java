package pricing;

/**
 * The prices of the cart's items.
 */
public interface PricingSource {
}
