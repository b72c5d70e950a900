package erasingerror;

import com.evtetra.restapi.ShippingAddressApi;
import erasing.IdErasingDispatcher;

/**
 * The ShippingAddressApi layer that makes the app forget an id the web services no longer know.
 */
public class ErasingErrorDecorator implements ShippingAddressApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final ShippingAddressApi api;

    public ErasingErrorDecorator(IdErasingDispatcher idErasingDispatcher, ShippingAddressApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
