/*
 * A DeliveryOptionApi that holds another DeliveryOptionApi to delegate to, along with the handler
 * for failed preconditions. Both are passed in and stored unchanged at construction.
 */
package preconditions;

import com.evtetra.restapi.DeliveryOptionApi;

/**
 * The DeliveryOptionApi layer that handles failed preconditions (412).
 */
public class PreconditionsFailedHandlingDecorator implements DeliveryOptionApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final DeliveryOptionApi api;

    public PreconditionsFailedHandlingDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, DeliveryOptionApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
