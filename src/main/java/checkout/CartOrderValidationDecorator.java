/*
 * Builds each CartApi call on the wrapped API with its arguments unchanged, hands the resulting
 * Single or Completable to retryDecorator.retry and returns what that gives. No other logic runs
 * here, so what is retried and how often rests entirely on RetryDecorator.
 */
package checkout;

import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import retrofit2.Response;
import retry.RetryDecorator;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that makes a call failing for a passing reason again, by the retry policy.
 */
public class CartOrderValidationDecorator implements CartApi {
    private final CartApi api;
    private final RetryDecorator retryDecorator;

    public CartOrderValidationDecorator(CartApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }

    @Override
    public Single<SavedItemsDTO> getSavedItems(String cartId, int page, int maxPerPage) {
        // Page and page size go on as given, so the paging rules are the wrapped API's.
        return retryDecorator.retry(api.getSavedItems(cartId, page, maxPerPage));
    }

    @Override
    public Completable addSavedItem(String cartId, SavedItem savedItem) {
        return retryDecorator.retry(api.addSavedItem(cartId, savedItem));
    }

    @Override
    public Completable deleteSavedItem(String cartId, String productId) {
        return retryDecorator.retry(api.deleteSavedItem(cartId, productId));
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        // The Retrofit Response wrapper is kept, so callers can still read the answer's status
        // code after retries.
        return retryDecorator.retry(api.createGuestUser(request, cartId));
    }
}
