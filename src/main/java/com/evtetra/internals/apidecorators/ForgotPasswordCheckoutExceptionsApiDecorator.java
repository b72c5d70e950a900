package com.evtetra.internals.apidecorators;

import com.evtetra.restapi.ForgotPasswordApi;

/**
 * The ForgotPasswordApi layer that turns error answers into ApiHttpException.
 */
public class ForgotPasswordCheckoutExceptionsApiDecorator implements ForgotPasswordApi {
    private final ForgotPasswordApi api;

    public ForgotPasswordCheckoutExceptionsApiDecorator(ForgotPasswordApi api) {
        this.api = api;
    }
}
