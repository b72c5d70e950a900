package com.evtetra.restapi;

/**
 * The web service that signs a customer up for promotional e-mail (a Retrofit interface).
 */
public interface PromotionalEmailOptInApi {
}
