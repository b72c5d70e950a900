package com.evtetra.restapi;

/**
 * The web service that the shipping options of a cart (a Retrofit interface).
 */
public interface ShippingOptionApi {
}
