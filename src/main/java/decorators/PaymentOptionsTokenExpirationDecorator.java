package decorators;

import com.evtetra.restapi.PaymentOptionsApi;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The PaymentOptionsApi layer that refreshes an expired access token and repeats the call.
 */
public class PaymentOptionsTokenExpirationDecorator implements PaymentOptionsApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final PaymentOptionsApi api;

    public PaymentOptionsTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, PaymentOptionsApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }
}
