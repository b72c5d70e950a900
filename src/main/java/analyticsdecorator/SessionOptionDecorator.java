package analyticsdecorator;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.ShippingOptionApi;

/**
 * The ShippingOptionApi layer that keeps the checkout session of its calls.
 */
public class SessionOptionDecorator implements ShippingOptionApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final ShippingOptionApi api;

    public SessionOptionDecorator(CheckoutAnalytics checkoutAnalytics, ShippingOptionApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
