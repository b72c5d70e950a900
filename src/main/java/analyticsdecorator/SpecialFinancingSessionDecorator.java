package analyticsdecorator;

import analytics.CheckoutAnalytics;
import com.evtetra.restapi.SpecialFinancingApi;
import preapproval.PreApprovalStatus;
import io.reactivex.rxjava3.core.Single;

/**
 * The SpecialFinancingApi layer that hands error answers on as ApiHttpException, by the checkout error mapping it is built with.
 */
public class SpecialFinancingSessionDecorator implements SpecialFinancingApi {
    private final SpecialFinancingApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public SpecialFinancingSessionDecorator(SpecialFinancingApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }

    @Override
    public Single<PreApprovalStatus> getPreApprovalStatus(String cartId) {
        return checkoutAnalytics.mapErrors(api.getPreApprovalStatus(cartId));
    }
}
