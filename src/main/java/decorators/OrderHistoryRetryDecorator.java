/*
 * Adds retries to the verified-purchase order-history lookup. Each call forwards all four
 * arguments unchanged to the wrapped api and passes the Single it returns to the shared
 * RetryDecorator, whose result goes back to the caller.
 */
package decorators;

import com.evtetra.common.model.dto.orderhistory.UserProductOrderHistoryDTO;
import com.evtetra.restapi.UserOrderHistoryApi;
import retry.RetryDecorator;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserOrderHistoryApi layer that repeats calls that fail for a passing reason.
 */
public class OrderHistoryRetryDecorator implements UserOrderHistoryApi {
    private final RetryDecorator retryDecorator;
    private final UserOrderHistoryApi api;

    public OrderHistoryRetryDecorator(RetryDecorator retryDecorator, UserOrderHistoryApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }

    @Override
    public Single<UserProductOrderHistoryDTO> getCustomerOrdersForVerifiedPurchaseOfProduct(String globalUserId, String productNumber, Boolean verifiedPurchase, String fromDate) {
        // The inner Single is built here, before retry sees it.
        return retryDecorator.retry(api.getCustomerOrdersForVerifiedPurchaseOfProduct(globalUserId, productNumber, verifiedPurchase, fromDate));
    }
}
