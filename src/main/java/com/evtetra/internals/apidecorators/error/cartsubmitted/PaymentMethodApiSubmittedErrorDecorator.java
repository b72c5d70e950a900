package com.evtetra.internals.apidecorators.error.cartsubmitted;

import com.evtetra.restapi.PaymentMethodApi;
import erasing.IdErasingDispatcher;

/**
 * The PaymentMethodApi layer that handles the answer that the cart was already submitted.
 */
public class PaymentMethodApiSubmittedErrorDecorator implements PaymentMethodApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final PaymentMethodApi api;

    public PaymentMethodApiSubmittedErrorDecorator(IdErasingDispatcher idErasingDispatcher, PaymentMethodApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
