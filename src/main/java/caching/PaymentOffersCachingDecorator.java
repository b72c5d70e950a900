/*
 * Keeps the PaymentOffersApi it wraps and the analytics.CheckoutAnalytics it is given, each set
 * once by the constructor and never replaced.
 */
package caching;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.PaymentOffersApi;

/**
 * The PaymentOffersApi layer that keeps answers for reuse.
 */
public class PaymentOffersCachingDecorator implements PaymentOffersApi {
    private final PaymentOffersApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public PaymentOffersCachingDecorator(PaymentOffersApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }
}
