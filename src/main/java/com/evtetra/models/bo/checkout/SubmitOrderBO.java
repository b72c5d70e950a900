package com.evtetra.models.bo.checkout;

/**
 * The answer to submitting the cart as an order.
 */
public class SubmitOrderBO {
    public String orderNumber;
}
