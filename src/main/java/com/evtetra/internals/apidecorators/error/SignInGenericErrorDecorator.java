/*
 * Holds the SignInApi it wraps and a CheckoutAnalytics, both set in the constructor. It declares
 * no methods of its own.
 */
package com.evtetra.internals.apidecorators.error;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.SignInApi;

/**
 * The SignInApi layer that turns error answers into ApiHttpException.
 */
public class SignInGenericErrorDecorator implements SignInApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final SignInApi api;

    public SignInGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, SignInApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
