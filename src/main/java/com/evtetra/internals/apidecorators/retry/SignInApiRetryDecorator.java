package com.evtetra.internals.apidecorators.retry;

import com.evtetra.restapi.SignInApi;
import retry.RetryDecorator;

/**
 * The SignInApi layer that repeats calls that fail for a passing reason.
 */
public class SignInApiRetryDecorator implements SignInApi {
    private final SignInApi api;
    private final RetryDecorator retryDecorator;

    public SignInApiRetryDecorator(SignInApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
