package checkout.errors

/**
 * Exception thrown when the credit card capture has not been completed
 */
public class CreditCardCaptureIncompleteException : RuntimeException(
    "Credit Card capture has not been completed",
)
