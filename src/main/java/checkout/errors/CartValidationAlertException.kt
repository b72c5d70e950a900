package checkout.errors

import com.evtetra.models.bo.checkout.CartBO

/**
 * Exception thrown if validation alerts are present in Cart when submitting the order
 */
public class CartValidationAlertException(
    public val cartBO: CartBO,
) :
    RuntimeException("Failed to submit order: Validation Alerts were present in Cart before we submit the Order")
