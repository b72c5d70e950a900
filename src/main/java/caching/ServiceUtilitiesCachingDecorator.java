/*
 * Keeps the ServiceUtilitiesApi it wraps and the analytics.CheckoutAnalytics it is given, each set
 * once by the constructor and never replaced.
 */
package caching;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.ServiceUtilitiesApi;

/**
 * The ServiceUtilitiesApi layer that keeps answers for reuse.
 */
public class ServiceUtilitiesCachingDecorator implements ServiceUtilitiesApi {
    private final ServiceUtilitiesApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public ServiceUtilitiesCachingDecorator(ServiceUtilitiesApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }
}
