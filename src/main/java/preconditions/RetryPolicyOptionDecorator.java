/*
 * A ShippingOptionApi that holds another ShippingOptionApi to delegate to, along with the handler
 * for failed preconditions. Both are stored as given at construction.
 */
package preconditions;

import com.evtetra.restapi.ShippingOptionApi;

/**
 * The ShippingOptionApi layer that handles failed preconditions (412).
 */
public class RetryPolicyOptionDecorator implements ShippingOptionApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final ShippingOptionApi api;

    public RetryPolicyOptionDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, ShippingOptionApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
