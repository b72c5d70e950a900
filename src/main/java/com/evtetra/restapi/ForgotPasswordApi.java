package com.evtetra.restapi;

/**
 * The web service that starts a forgotten-password reset (a Retrofit interface).
 */
public interface ForgotPasswordApi {
}
