/*
 * Wraps each CartApi call so that a 401 refusal runs the shared token refresh and then repeats the
 * same call once. Each method first builds its call on the wrapped api. It then hands the
 * resulting Single or Completable to TokenExpirationDecorator, which subscribes to that same
 * object again after the refresh completes. A second refusal, a failed refresh or any other error
 * reaches the subscriber unchanged.
 */
package tokenexpiration;

import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that refreshes an expired access token and makes the refused call again.
 */
public class TokenRefreshDecorator implements CartApi {
    private final CartApi api;
    private final TokenExpirationDecorator tokenExpirationDecorator;

    public TokenRefreshDecorator(CartApi api, TokenExpirationDecorator tokenExpirationDecorator) {
        this.api = api;
        this.tokenExpirationDecorator = tokenExpirationDecorator;
    }

    @Override
    public Single<SavedItemsDTO> getSavedItems(String cartId, int page, int maxPerPage) {
        // The call is built once, here, and this same Single is subscribed again after the
        // refresh, so the repeat carries the same cartId, page and maxPerPage.
        return tokenExpirationDecorator.refreshOnExpiry(api.getSavedItems(cartId, page, maxPerPage));
    }

    @Override
    public Completable addSavedItem(String cartId, SavedItem savedItem) {
        return tokenExpirationDecorator.refreshOnExpiry(api.addSavedItem(cartId, savedItem));
    }

    @Override
    public Completable deleteSavedItem(String cartId, String productId) {
        return tokenExpirationDecorator.refreshOnExpiry(api.deleteSavedItem(cartId, productId));
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        return tokenExpirationDecorator.refreshOnExpiry(api.createGuestUser(request, cartId));
    }
}
