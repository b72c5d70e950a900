package com.evtetra.internals.apidecorators.tokenexpiration;

import com.evtetra.restapi.PaymentOffersApi;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The PaymentOffersApi layer that refreshes an expired access token and repeats the call.
 */
public class CartApiPaymentOffersTokenExpirationDecorator implements PaymentOffersApi {
    private final PaymentOffersApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public CartApiPaymentOffersTokenExpirationDecorator(PaymentOffersApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }
}
