package checkout.errors

/**
 * Exception thrown when the TLG iFrame for adding a credit card cannot be loaded
 */
public class AddCreditCardIframeLoadException : RuntimeException(
    "Add Credit Card TLG iFrame cannot be loaded",
)
