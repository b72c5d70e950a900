package tokenexpiration;

import com.evtetra.restapi.PaymentMethodsTokenizationApi;

/**
 * The PaymentMethodsTokenizationApi layer that refreshes an expired access token and repeats the call.
 */
public class TokenizationTokenExpirationDecorator implements PaymentMethodsTokenizationApi {
    private final PaymentMethodsTokenizationApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public TokenizationTokenExpirationDecorator(PaymentMethodsTokenizationApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }
}
