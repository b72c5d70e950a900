package com.evtetra.internals.apidecorators.tokenexpiration;

import com.evtetra.restapi.CreditTermsApi;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The CreditTermsApi layer that refreshes an expired access token and repeats the call.
 */
public class CartApiCreditTermsTokenExpirationDecorator implements CreditTermsApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final CreditTermsApi api;

    public CartApiCreditTermsTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, CreditTermsApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }
}
