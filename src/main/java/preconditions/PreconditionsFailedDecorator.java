/*
 * A ShippingAddressApi that holds another ShippingAddressApi to delegate to, along with the
 * handler for failed preconditions. Both are passed in and stored unchanged at construction.
 */
package preconditions;

import com.evtetra.restapi.ShippingAddressApi;

/**
 * The ShippingAddressApi layer that handles failed preconditions (412).
 */
public class PreconditionsFailedDecorator implements ShippingAddressApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final ShippingAddressApi api;

    public PreconditionsFailedDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, ShippingAddressApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
