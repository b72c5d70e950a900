package com.evtetra.models.bo.userdata;

/**
 * A phone customer's details, as found by the phone-customer check or sent to set up the account.
 */
public class PhoneCustomerUserDataBO {
}
