package pricing;

/**
 * The prices a checkout form may show; the form builders only keep it.
 */
public interface PricingProvider {
}
