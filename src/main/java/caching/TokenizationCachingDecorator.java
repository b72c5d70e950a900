/*
 * Keeps the PaymentMethodsTokenizationApi it wraps and the analytics.CheckoutAnalytics it is
 * given, each set once by the constructor and never replaced.
 */
package caching;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.PaymentMethodsTokenizationApi;

/**
 * The PaymentMethodsTokenizationApi layer that keeps answers for reuse.
 */
public class TokenizationCachingDecorator implements PaymentMethodsTokenizationApi {
    private final PaymentMethodsTokenizationApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public TokenizationCachingDecorator(PaymentMethodsTokenizationApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }
}
