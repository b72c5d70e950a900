package com.evtetra.restapi;

/**
 * The web service that the shop's service utilities (a Retrofit interface).
 */
public interface ServiceUtilitiesApi {
}
