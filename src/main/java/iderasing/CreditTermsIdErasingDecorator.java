package iderasing;

import com.evtetra.restapi.CreditTermsApi;
import erasing.IdErasingDispatcher;

/**
 * The CreditTermsApi layer that makes the app forget an id the web services no longer know.
 */
public class CreditTermsIdErasingDecorator implements CreditTermsApi {
    private final IdErasingDispatcher idErasingDispatcher;
    private final CreditTermsApi api;

    public CreditTermsIdErasingDecorator(IdErasingDispatcher idErasingDispatcher, CreditTermsApi api) {
        this.idErasingDispatcher = idErasingDispatcher;
        this.api = api;
    }
}
