/*
 * Builds each CartApi call on the wrapped API with its arguments unchanged, passes the resulting
 * Single or Completable through checkoutAnalytics.mapErrors and returns what that gives.
 */
package checkout;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that hands error answers on as ApiHttpException, by the checkout error mapping it is built with.
 */
public class CartValidationDecorator implements CartApi {
    private final CartApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public CartValidationDecorator(CartApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }

    @Override
    public Single<SavedItemsDTO> getSavedItems(String cartId, int page, int maxPerPage) {
        return checkoutAnalytics.mapErrors(api.getSavedItems(cartId, page, maxPerPage));
    }

    @Override
    public Completable addSavedItem(String cartId, SavedItem savedItem) {
        return checkoutAnalytics.mapErrors(api.addSavedItem(cartId, savedItem));
    }

    @Override
    public Completable deleteSavedItem(String cartId, String productId) {
        return checkoutAnalytics.mapErrors(api.deleteSavedItem(cartId, productId));
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        // The Retrofit Response wrapper is kept, so callers can still read the answer's status
        // code and headers.
        return checkoutAnalytics.mapErrors(api.createGuestUser(request, cartId));
    }
}
