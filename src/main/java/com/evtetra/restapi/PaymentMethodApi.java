package com.evtetra.restapi;

/**
 * The web service that a cart's payment method (a Retrofit interface).
 */
public interface PaymentMethodApi {
}
