package erasing;

import com.evtetra.restapi.PaymentOffersApi;

/**
 * The PaymentOffersApi layer that makes the app forget an id the web services no longer know.
 */
public class PaymentOffersErasingErrorDecorator implements PaymentOffersApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final PaymentOffersApi api;

    public PaymentOffersErasingErrorDecorator(IdErasingDispatcher idErasingDispatcher, PaymentOffersApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
