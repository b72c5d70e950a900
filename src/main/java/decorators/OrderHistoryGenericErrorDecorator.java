/*
 * Sends the verified-purchase order-history lookup through CheckoutAnalytics.mapErrors. The
 * wrapped api builds the Single from the user id, product number, verified flag and start date,
 * and mapErrors returns the Single the caller receives. The analytics object and the inner api are
 * fixed at construction.
 */
package decorators;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.orderhistory.UserProductOrderHistoryDTO;
import com.evtetra.restapi.UserOrderHistoryApi;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserOrderHistoryApi layer that turns error answers into ApiHttpException.
 */
public class OrderHistoryGenericErrorDecorator implements UserOrderHistoryApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final UserOrderHistoryApi api;

    public OrderHistoryGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, UserOrderHistoryApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }

    @Override
    public Single<UserProductOrderHistoryDTO> getCustomerOrdersForVerifiedPurchaseOfProduct(String globalUserId, String productNumber, Boolean verifiedPurchase, String fromDate) {
        return checkoutAnalytics.mapErrors(api.getCustomerOrdersForVerifiedPurchaseOfProduct(globalUserId, productNumber, verifiedPurchase, fromDate));
    }
}
