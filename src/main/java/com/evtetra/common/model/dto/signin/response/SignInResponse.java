package com.evtetra.common.model.dto.signin.response;

/**
 * The signed-in session as the sign-in service answers it.
 */
public class SignInResponse {
    public String accessToken;
}
