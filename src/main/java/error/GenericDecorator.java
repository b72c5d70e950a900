/*
 * Holds a DeliveryOptionApi to wrap and the CheckoutAnalytics it uses, both fixed at construction.
 * Its constructor takes the analytics first and the api second.
 */
package error;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.DeliveryOptionApi;

/**
 * The DeliveryOptionApi layer that turns error answers into ApiHttpException.
 */
public class GenericDecorator implements DeliveryOptionApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final DeliveryOptionApi api;

    public GenericDecorator(CheckoutAnalytics checkoutAnalytics, DeliveryOptionApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
