/*
 * Holds the PaymentMethodApi it wraps and a CheckoutAnalytics, both set once in the constructor.
 * It declares no methods of its own.
 */
package com.evtetra.internals.apidecorators.error;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.PaymentMethodApi;

/**
 * The PaymentMethodApi layer that turns error answers into ApiHttpException.
 */
public class PaymentMethodApiGenericErrorDecorator implements PaymentMethodApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final PaymentMethodApi api;

    public PaymentMethodApiGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, PaymentMethodApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
