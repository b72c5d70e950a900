/*
 * Holds the checkout error mapper and the ShippingAddressApi it is layered over, both fixed at
 * construction; the constructor does nothing but store them.
 */
package analyticsdecorator;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.ShippingAddressApi;

/**
 * The ShippingAddressApi layer that reports its calls to analytics.
 */
public class CheckoutAnalyticsDecorator implements ShippingAddressApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final ShippingAddressApi api;

    public CheckoutAnalyticsDecorator(CheckoutAnalytics checkoutAnalytics, ShippingAddressApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
