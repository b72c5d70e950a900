package com.evtetra.restapi;

/**
 * The web service that the credit terms of a cart (a Retrofit interface).
 */
public interface CreditTermsApi {
}
