package submitted;

import com.evtetra.restapi.PaymentOffersApi;
import erasing.IdErasingDispatcher;

/**
 * The PaymentOffersApi layer that handles the answer that the cart was already submitted.
 */
public class PaymentOffersSubmittedErrorDecorator implements PaymentOffersApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final PaymentOffersApi api;

    public PaymentOffersSubmittedErrorDecorator(IdErasingDispatcher idErasingDispatcher, PaymentOffersApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
