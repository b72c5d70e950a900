package checkout.errors

/**
 * Exception thrown when the credit card details might be incorrect
 */
public class CreditCardDetailsException : RuntimeException(
    "Credit Card details might be incorrect",
)
