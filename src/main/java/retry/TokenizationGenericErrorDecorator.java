/*
 * Holds the wrapped PaymentMethodsTokenizationApi and the shared RetryDecorator. Both are final
 * and set only by its constructor, and it keeps no other state.
 */
package retry;

import com.evtetra.restapi.PaymentMethodsTokenizationApi;

/**
 * The PaymentMethodsTokenizationApi layer that turns error answers into ApiHttpException.
 */
public class TokenizationGenericErrorDecorator implements PaymentMethodsTokenizationApi {
    private final PaymentMethodsTokenizationApi api;
    private final RetryDecorator retryDecorator;

    public TokenizationGenericErrorDecorator(PaymentMethodsTokenizationApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
