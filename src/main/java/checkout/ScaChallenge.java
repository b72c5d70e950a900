package checkout;

/**
 * Handles the strong customer authentication challenge an order submission may answer with.
 */
public class ScaChallenge {
}
