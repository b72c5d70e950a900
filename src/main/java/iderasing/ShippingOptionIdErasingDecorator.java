package iderasing;

import com.evtetra.restapi.ShippingOptionApi;
import erasing.IdErasingDispatcher;

/**
 * The ShippingOptionApi layer that makes the app forget an id the web services no longer know.
 */
public class ShippingOptionIdErasingDecorator implements ShippingOptionApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final ShippingOptionApi api;

    public ShippingOptionIdErasingDecorator(IdErasingDispatcher idErasingDispatcher, ShippingOptionApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
