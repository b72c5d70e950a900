package iderasing;

import com.evtetra.restapi.DeliveryOptionApi;
import erasing.IdErasingDispatcher;

/**
 * The DeliveryOptionApi layer that makes the app forget an id the web services no longer know.
 */
public class IdErasingFallbackDecorator implements DeliveryOptionApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final DeliveryOptionApi api;

    public IdErasingFallbackDecorator(IdErasingDispatcher idErasingDispatcher, DeliveryOptionApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
