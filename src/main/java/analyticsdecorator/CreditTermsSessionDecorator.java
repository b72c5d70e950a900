package analyticsdecorator;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.CreditTermsApi;

/**
 * The CreditTermsApi layer that keeps the checkout session of its calls.
 */
public class CreditTermsSessionDecorator implements CreditTermsApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final CreditTermsApi api;

    public CreditTermsSessionDecorator(CheckoutAnalytics checkoutAnalytics, CreditTermsApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
