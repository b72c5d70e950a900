package com.evtetra.common.auth;

/**
 * The signed-in customer's stored credentials.
 */
public interface AuthenticationStorage {

    String readGlobalUserId();

    String getToken();
}
