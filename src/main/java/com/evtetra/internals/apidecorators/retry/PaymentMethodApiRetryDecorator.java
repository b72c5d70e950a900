package com.evtetra.internals.apidecorators.retry;

import com.evtetra.restapi.PaymentMethodApi;
import retry.RetryDecorator;

/**
 * The PaymentMethodApi layer that repeats calls that fail for a passing reason.
 */
public class PaymentMethodApiRetryDecorator implements PaymentMethodApi {
    private final RetryDecorator retryDecorator;
    private final PaymentMethodApi api;

    public PaymentMethodApiRetryDecorator(RetryDecorator retryDecorator, PaymentMethodApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }
}
