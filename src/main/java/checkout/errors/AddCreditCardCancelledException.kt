package checkout.errors

/**
 * Exception thrown when user cancels the Add Credit Card modal/process
 */
public class AddCreditCardCancelledException : RuntimeException(
    "Add Credit Card process is cancelled",
)
