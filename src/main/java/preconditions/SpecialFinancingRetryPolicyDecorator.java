/*
 * Wraps another SpecialFinancingApi and passes each cart's pre-approval status request straight to
 * it, returning its Single unchanged, while holding a PreconditionsFailedErrorHandlerDecorator
 * given at construction.
 */
package preconditions;

import com.evtetra.restapi.SpecialFinancingApi;
import preapproval.PreApprovalStatus;
import io.reactivex.rxjava3.core.Single;

/**
 * The SpecialFinancingApi layer that handles the web services' failed-precondition answer.
 */
public class SpecialFinancingRetryPolicyDecorator implements SpecialFinancingApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final SpecialFinancingApi api;

    public SpecialFinancingRetryPolicyDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, SpecialFinancingApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }

    @Override
    public Single<PreApprovalStatus> getPreApprovalStatus(String cartId) {
        // The cart id and the resulting Single pass through untouched, so values and errors from
        // the wrapped api reach the caller as they are.
        return api.getPreApprovalStatus(cartId);
    }
}
