/*
 * Holds the ForgotPasswordApi it wraps and a CheckoutAnalytics, both set once in the constructor.
 * It declares no methods of its own.
 */
package com.evtetra.internals.apidecorators.error;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.ForgotPasswordApi;

/**
 * The ForgotPasswordApi layer that turns error answers into ApiHttpException.
 */
public class ForgotPasswordGenericErrorDecorator implements ForgotPasswordApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final ForgotPasswordApi api;

    public ForgotPasswordGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, ForgotPasswordApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
