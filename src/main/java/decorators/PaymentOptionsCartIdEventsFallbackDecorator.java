package decorators;

import com.evtetra.restapi.PaymentOptionsApi;
import erasing.IdErasingDispatcher;

/**
 * The PaymentOptionsApi layer that makes the app forget an id the web services no longer know.
 */
public class PaymentOptionsCartIdEventsFallbackDecorator implements PaymentOptionsApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final PaymentOptionsApi api;

    public PaymentOptionsCartIdEventsFallbackDecorator(IdErasingDispatcher idErasingDispatcher, PaymentOptionsApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
