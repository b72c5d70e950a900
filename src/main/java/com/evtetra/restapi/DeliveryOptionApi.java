package com.evtetra.restapi;

/**
 * The web service that the delivery options of a cart (a Retrofit interface).
 */
public interface DeliveryOptionApi {
}
