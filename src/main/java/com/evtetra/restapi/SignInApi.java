package com.evtetra.restapi;

/**
 * The web service that signs a customer in (a Retrofit interface).
 */
public interface SignInApi {
}
