package retry;

import com.evtetra.restapi.ShippingAddressApi;

/**
 * The ShippingAddressApi layer that guards the calls that need a signed-in customer.
 */
public class AuthGuardDecorator implements ShippingAddressApi {
    private final ShippingAddressApi api;
    private final RetryDecorator retryDecorator;

    public AuthGuardDecorator(ShippingAddressApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
