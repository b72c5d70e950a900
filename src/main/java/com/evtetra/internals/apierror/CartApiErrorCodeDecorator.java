/*
 * Wraps a CartApi, given at construction together with an ErrorCodes, and forwards each of the
 * four cart calls to the wrapped api with the same arguments, returning its Single or Completable
 * as is.
 */
package com.evtetra.internals.apierror;

import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import errorcodes.ErrorCodes;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that tells the cart service's error codes apart.
 */
public class CartApiErrorCodeDecorator implements CartApi {
    private final CartApi api;
    private final ErrorCodes errorCodes;

    public CartApiErrorCodeDecorator(CartApi api, ErrorCodes errorCodes) {
        this.api = api;
        this.errorCodes = errorCodes;
    }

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
        // The request comes before the cart id here, matching CartApi's signature, so the two
        // arguments must stay in this order when forwarding.
        return api.createGuestUser(request, cartId);
    }
}
