package cart;

/**
 * The customer's details from the checkout form, sent to create an account: whether the address
 * check is skipped, and whether an earlier check of this address found an error (null when none
 * did).
 */
public class CartRequest {
    public boolean skipStandardization;
    public Boolean addressErrorOccurred;
}
