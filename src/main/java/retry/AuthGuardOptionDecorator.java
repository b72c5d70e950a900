package retry;

import com.evtetra.restapi.ShippingOptionApi;

/**
 * The ShippingOptionApi layer that guards the calls that need a signed-in customer.
 */
public class AuthGuardOptionDecorator implements ShippingOptionApi {
    private final ShippingOptionApi api;
    private final RetryDecorator retryDecorator;

    public AuthGuardOptionDecorator(ShippingOptionApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
