/*
 * Wraps a CheckoutProductApi so that both of its calls go through the shared RetryDecorator. Each
 * method builds the wrapped Single once, and the policy subscribes to it again after a transient
 * failure; other errors reach the caller at once.
 */
package retry;

import com.evtetra.common.model.dto.cart.Product;
import com.evtetra.common.model.dto.cart.ProductNote;
import com.evtetra.restapi.CheckoutProductApi;
import java.util.List;
import io.reactivex.rxjava3.core.Single;

/**
 * The CheckoutProductApi layer that repeats calls that fail for a passing reason.
 */
public class RetryingDecorator implements CheckoutProductApi {
    private final CheckoutProductApi api;
    private final RetryDecorator retryDecorator;

    public RetryingDecorator(CheckoutProductApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }

    @Override
    public Single<Product> getProduct(String productScope, String productNumber) {
        // With retries set to 2, a lookup that fails twice with an IOException is tried a third
        // time, while an HttpException with code 404 is not retried.
        return retryDecorator.retry(api.getProduct(productScope, productNumber));
    }

    @Override
    public Single<List<ProductNote>> getProductNotesByWarningCodeTypes(String productNumber, String warningCodeTypes) {
        return retryDecorator.retry(api.getProductNotesByWarningCodeTypes(productNumber, warningCodeTypes));
    }
}
