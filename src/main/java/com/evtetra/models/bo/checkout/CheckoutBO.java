package com.evtetra.models.bo.checkout;

/**
 * The checkout's state for the signed-in customer.
 */
public class CheckoutBO {

    private String globalUserId;

    public String getGlobalUserId() {
        return globalUserId;
    }
}
