package tokenexpiration;

import com.evtetra.restapi.DeliveryOptionApi;

/**
 * The DeliveryOptionApi layer that refreshes an expired access token and repeats the call.
 */
public class TokenExpirationHandlingDecorator implements DeliveryOptionApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final DeliveryOptionApi api;

    public TokenExpirationHandlingDecorator(TokenExpirationDecorator tokenExpirationDecorator, DeliveryOptionApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }
}
