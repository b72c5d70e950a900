/*
 * Wraps a ShippingOptionApi together with the shared IdErasingDispatcher. Both are held in final
 * fields and fixed when the decorator is built.
 */
package erasingerror;

import com.evtetra.restapi.ShippingOptionApi;
import erasing.IdErasingDispatcher;

/**
 * The ShippingOptionApi layer that handles error answers.
 */
public class ErrorHandlerDecorator implements ShippingOptionApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final ShippingOptionApi api;

    public ErrorHandlerDecorator(IdErasingDispatcher idErasingDispatcher, ShippingOptionApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
