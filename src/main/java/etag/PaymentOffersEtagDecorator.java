package etag;

import com.evtetra.restapi.PaymentOffersApi;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * The PaymentOffersApi layer that sends and keeps the ETag of the data it changes.
 */
public class PaymentOffersEtagDecorator implements PaymentOffersApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final PaymentOffersApi api;

    public PaymentOffersEtagDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, PaymentOffersApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
