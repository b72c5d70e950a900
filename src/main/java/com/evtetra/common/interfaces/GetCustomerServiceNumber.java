package com.evtetra.common.interfaces;

/**
 * Gives the customer service phone number that dialogs show.
 */
public interface GetCustomerServiceNumber {
    String getNumber();
}
