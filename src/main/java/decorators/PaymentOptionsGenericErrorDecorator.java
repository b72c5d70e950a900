/*
 * Pairs a wrapped PaymentOptionsApi with the CheckoutAnalytics whose mapErrors maps error answers.
 * Both are set once in the constructor, and the class declares no calls of its own.
 */
package decorators;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.PaymentOptionsApi;

/**
 * The PaymentOptionsApi layer that turns error answers into ApiHttpException.
 */
public class PaymentOptionsGenericErrorDecorator implements PaymentOptionsApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final PaymentOptionsApi api;

    public PaymentOptionsGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, PaymentOptionsApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }
}
