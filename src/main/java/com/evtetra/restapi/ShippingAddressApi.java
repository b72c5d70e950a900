package com.evtetra.restapi;

/**
 * The web service that a customer's shipping addresses (a Retrofit interface).
 */
public interface ShippingAddressApi {
}
