package com.evtetra.restapi;

/**
 * The web service that the payment tokenization service (a Retrofit interface).
 */
public interface PaymentMethodsTokenizationApi {
}
