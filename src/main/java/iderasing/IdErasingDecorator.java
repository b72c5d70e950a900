package iderasing;

import com.evtetra.restapi.DeliveryOptionApi;
import com.evtetra.restapi.ShippingAddressApi;

import erasing.IdErasingDispatcher;

/**
 * The layer that makes the app forget an id the web services no longer know, for the shipping
 * address and the delivery option APIs.
 */
public class IdErasingDecorator implements ShippingAddressApi, DeliveryOptionApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final Object api;

    public IdErasingDecorator(IdErasingDispatcher idErasingDispatcher, ShippingAddressApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }

    public IdErasingDecorator(IdErasingDispatcher idErasingDispatcher, DeliveryOptionApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
