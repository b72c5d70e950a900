/*
 * Sends the verified-purchase order-history lookup through the token-expiry handling of a shared
 * TokenExpirationDecorator and returns the Single that refreshOnExpiry produces.
 */
package decorators;

import com.evtetra.common.model.dto.orderhistory.UserProductOrderHistoryDTO;
import com.evtetra.restapi.UserOrderHistoryApi;
import io.reactivex.rxjava3.core.Single;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The UserOrderHistoryApi layer that refreshes an expired access token and repeats the call.
 */
public class OrderHistoryTokenExpirationDecorator implements UserOrderHistoryApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final UserOrderHistoryApi api;

    public OrderHistoryTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, UserOrderHistoryApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }

    @Override
    public Single<UserProductOrderHistoryDTO> getCustomerOrdersForVerifiedPurchaseOfProduct(String globalUserId, String productNumber, Boolean verifiedPurchase, String fromDate) {
        // A lambda is passed instead of a built Single, so the wrapped api is not called here. The
        // token layer can call the lambda again to get a fresh request with the same four
        // arguments.
        return tokenExpirationDecorator.refreshOnExpiry(() -> api.getCustomerOrdersForVerifiedPurchaseOfProduct(globalUserId, productNumber, verifiedPurchase, fromDate));
    }
}
