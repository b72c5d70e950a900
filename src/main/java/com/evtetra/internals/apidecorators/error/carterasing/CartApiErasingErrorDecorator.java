/*
 * Wraps another CartApi alongside an IdErasingDispatcher and forwards each of the four cart calls
 * to the wrapped api with its arguments untouched. It returns that api's Single or Completable as
 * it is, failures included.
 */
package com.evtetra.internals.apidecorators.error.carterasing;

import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import erasing.IdErasingDispatcher;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that makes the app forget a cart id the web services no longer know.
 */
public class CartApiErasingErrorDecorator implements CartApi {
    private final CartApi api;
    private final IdErasingDispatcher idErasingDispatcher;

    /**
     * The wrapped api comes first here, while CartApiSubmittedErrorDecorator takes the dispatcher
     * first. Because the two types differ, a swapped argument order does not compile.
     */
    public CartApiErasingErrorDecorator(CartApi api, IdErasingDispatcher idErasingDispatcher) {
        this.api = api;
        this.idErasingDispatcher = idErasingDispatcher;
    }

    /**
     * cartId, page and maxPerPage go through as given; empty or negative values are left to the
     * wrapped api.
     */
    @Override
    public Single<SavedItemsDTO> getSavedItems(String cartId, int page, int maxPerPage) {
        return api.getSavedItems(cartId, page, maxPerPage);
    }

    @Override
    public Completable addSavedItem(String cartId, SavedItem savedItem) {
        return api.addSavedItem(cartId, savedItem);
    }

    @Override
    public Completable deleteSavedItem(String cartId, String productId) {
        return api.deleteSavedItem(cartId, productId);
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        return api.createGuestUser(request, cartId);
    }
}
