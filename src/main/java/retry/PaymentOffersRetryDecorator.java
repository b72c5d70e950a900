package retry;

import com.evtetra.restapi.PaymentOffersApi;

/**
 * The PaymentOffersApi layer that repeats calls that fail for a passing reason.
 */
public class PaymentOffersRetryDecorator implements PaymentOffersApi {
    private final PaymentOffersApi api;
    private final RetryDecorator retryDecorator;

    public PaymentOffersRetryDecorator(PaymentOffersApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
