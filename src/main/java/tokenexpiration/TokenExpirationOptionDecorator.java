package tokenexpiration;

import com.evtetra.restapi.ShippingOptionApi;

/**
 * The ShippingOptionApi layer that refreshes an expired access token and repeats the call.
 */
public class TokenExpirationOptionDecorator implements ShippingOptionApi {
    private final ShippingOptionApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public TokenExpirationOptionDecorator(ShippingOptionApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }
}
