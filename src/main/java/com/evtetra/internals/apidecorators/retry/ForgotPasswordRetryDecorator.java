package com.evtetra.internals.apidecorators.retry;

import com.evtetra.restapi.ForgotPasswordApi;
import retry.RetryDecorator;

/**
 * The ForgotPasswordApi layer that repeats calls that fail for a passing reason.
 */
public class ForgotPasswordRetryDecorator implements ForgotPasswordApi {
    private final RetryDecorator retryDecorator;
    private final ForgotPasswordApi api;

    public ForgotPasswordRetryDecorator(RetryDecorator retryDecorator, ForgotPasswordApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }
}
