package cartstatus;

/**
 * The outcome of checking the customer's addresses before the account is created.
 */
public interface CartStatus {
}
