package com.evtetra.restapi;

/**
 * The web service that checks user-entered text for profanity (a Retrofit interface).
 */
public interface ProfanityApi {
}
