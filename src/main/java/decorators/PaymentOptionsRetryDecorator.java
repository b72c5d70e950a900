package decorators;

import com.evtetra.restapi.PaymentOptionsApi;
import retry.RetryDecorator;

/**
 * The PaymentOptionsApi layer that repeats calls that fail for a passing reason.
 */
public class PaymentOptionsRetryDecorator implements PaymentOptionsApi {
    private final RetryDecorator retryDecorator;
    private final PaymentOptionsApi api;

    public PaymentOptionsRetryDecorator(RetryDecorator retryDecorator, PaymentOptionsApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }
}
