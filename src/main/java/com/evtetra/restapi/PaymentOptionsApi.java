package com.evtetra.restapi;

/**
 * The web service that the payment options of a cart (a Retrofit interface).
 */
public interface PaymentOptionsApi {
}
