package com.evtetra.restapi;

/**
 * The web service that the payment offers of a cart (a Retrofit interface).
 */
public interface PaymentOffersApi {
}
