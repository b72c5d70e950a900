package com.evtetra.internals.apidecorators.error.carterasing;

import com.evtetra.restapi.PaymentMethodApi;
import erasing.IdErasingDispatcher;

/**
 * The PaymentMethodApi layer that makes the app forget an id the web services no longer know.
 */
public class PaymentMethodApiErasingErrorDecorator implements PaymentMethodApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final PaymentMethodApi api;

    public PaymentMethodApiErasingErrorDecorator(IdErasingDispatcher idErasingDispatcher, PaymentMethodApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
