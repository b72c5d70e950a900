package com.evtetra.common.model.dto.cart;

/**
 * The new customer's details sent to create an account.
 */
public class UserRegistrationDTO {
}
