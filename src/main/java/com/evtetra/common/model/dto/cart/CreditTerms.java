package com.evtetra.common.model.dto.cart;

/**
 * The credit terms of a payment offer as the web services take them.
 */
public class CreditTerms {
}
