package com.evtetra.internals.apidecorators.tokenexpiration;

import com.evtetra.restapi.ShippingAddressApi;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The ShippingAddressApi layer that refreshes an expired access token and repeats the call.
 */
public class CartApiShippingAddressTokenExpiration implements ShippingAddressApi {
    private final ShippingAddressApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public CartApiShippingAddressTokenExpiration(ShippingAddressApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }
}
