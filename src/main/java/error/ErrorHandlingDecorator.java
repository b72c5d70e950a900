/*
 * Wraps a CheckoutProductApi so that both calls it overrides return the inner call's Single after
 * passing it through CheckoutAnalytics.mapErrors. The arguments go to the wrapped api unchanged,
 * and each method does nothing beyond this delegation.
 */
package error;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.cart.Product;
import com.evtetra.common.model.dto.cart.ProductNote;
import com.evtetra.restapi.CheckoutProductApi;
import java.util.List;
import io.reactivex.rxjava3.core.Single;

/**
 * The CheckoutProductApi layer that turns error answers into ApiHttpException.
 */
public class ErrorHandlingDecorator implements CheckoutProductApi {
    private final CheckoutProductApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public ErrorHandlingDecorator(CheckoutProductApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }

    @Override
    public Single<Product> getProduct(String productScope, String productNumber) {
        return checkoutAnalytics.mapErrors(api.getProduct(productScope, productNumber));
    }

    @Override
    public Single<List<ProductNote>> getProductNotesByWarningCodeTypes(String productNumber, String warningCodeTypes) {
        // Same pattern as getProduct: both arguments pass through unchanged, and only the returned
        // Single goes to mapErrors.
        return checkoutAnalytics.mapErrors(api.getProductNotesByWarningCodeTypes(productNumber, warningCodeTypes));
    }
}
