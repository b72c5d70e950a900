package retry;

import com.evtetra.restapi.CreditTermsApi;

/**
 * The CreditTermsApi layer that guards the calls that need a signed-in customer.
 */
public class CreditTermsAuthGuardDecorator implements CreditTermsApi {
    private final RetryDecorator retryDecorator;
    private final CreditTermsApi api;

    public CreditTermsAuthGuardDecorator(RetryDecorator retryDecorator, CreditTermsApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }
}
