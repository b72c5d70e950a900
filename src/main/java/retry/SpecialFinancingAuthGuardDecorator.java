package retry;

import com.evtetra.restapi.SpecialFinancingApi;
import preapproval.PreApprovalStatus;
import io.reactivex.rxjava3.core.Single;

/**
 * The SpecialFinancingApi layer that guards its call against passing failures: it is repeated by the retry policy.
 */
public class SpecialFinancingAuthGuardDecorator implements SpecialFinancingApi {
    private final SpecialFinancingApi api;
    private final RetryDecorator retryDecorator;

    public SpecialFinancingAuthGuardDecorator(SpecialFinancingApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }

    @Override
    public Single<PreApprovalStatus> getPreApprovalStatus(String cartId) {
        return retryDecorator.retry(api.getPreApprovalStatus(cartId));
    }
}
