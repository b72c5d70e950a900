package erasingerror;

import com.evtetra.restapi.CreditTermsApi;
import erasing.IdErasingDispatcher;

/**
 * The CreditTermsApi layer that makes the app forget an id the web services no longer know.
 */
public class CreditTermsErasingErrorDecorator implements CreditTermsApi {
    private final CreditTermsApi api;
    private final IdErasingDispatcher idErasingDispatcher;

    public CreditTermsErasingErrorDecorator(CreditTermsApi api, IdErasingDispatcher idErasingDispatcher) {
        this.api = api;
        this.idErasingDispatcher = idErasingDispatcher;
    }
}
