package com.evtetra.internals.apidecorators.etag;

import com.evtetra.restapi.PaymentMethodApi;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * The PaymentMethodApi layer that sends and keeps the ETag of the data it changes.
 */
public class PaymentMethodApiEtagDecorator implements PaymentMethodApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final PaymentMethodApi api;

    public PaymentMethodApiEtagDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, PaymentMethodApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
