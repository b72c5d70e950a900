/*
 * A CreditTermsApi that holds another CreditTermsApi to delegate to, along with the handler for
 * failed preconditions. Both are stored as given at construction.
 */
package preconditions;

import com.evtetra.restapi.CreditTermsApi;

/**
 * The CreditTermsApi layer that handles failed preconditions (412).
 */
public class CreditTermsRetryPolicyDecorator implements CreditTermsApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final CreditTermsApi api;

    public CreditTermsRetryPolicyDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, CreditTermsApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}
