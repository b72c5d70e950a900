package billing;

/**
 * Loads the bill amount of the order under review for an account.
 */
public interface OrderSummary {
    void load(String account);
}
