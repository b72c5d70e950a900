package com.evtetra.internals.apidecorators.tokenexpiration;

import com.evtetra.restapi.PaymentMethodApi;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The PaymentMethodApi layer that refreshes an expired access token and repeats the call.
 */
public class CartApiPaymentMethodsTokenExpirationDecorator implements PaymentMethodApi {
    private final PaymentMethodApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public CartApiPaymentMethodsTokenExpirationDecorator(PaymentMethodApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }
}
