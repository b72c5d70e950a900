/*
 * Wraps another CartApi together with a ScaChallenge and forwards each of the four cart calls to
 * the wrapped api unchanged. A failure therefore reaches the caller just as the wrapped api
 * emitted it.
 */
package com.evtetra.internals.apidecorators.error;

import checkout.ScaChallenge;
import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.CartApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The CartApi layer that hands a strong customer authentication challenge on to ScaChallenge.
 */
public class CartApiSubmitOrderScaChallengeErrorDecorator implements CartApi {
    private final CartApi api;
    private final ScaChallenge scaChallenge;

    public CartApiSubmitOrderScaChallengeErrorDecorator(CartApi api, ScaChallenge scaChallenge) {
        this.api = api;
        this.scaChallenge = scaChallenge;
    }

    /**
     * The wrapped method is invoked as soon as this one is, to obtain the Single; what happens on
     * subscription is up to that Single.
     */
    @Override
    public Single<SavedItemsDTO> getSavedItems(String cartId, int page, int maxPerPage) {
        return api.getSavedItems(cartId, page, maxPerPage);
    }

    @Override
    public Completable addSavedItem(String cartId, SavedItem savedItem) {
        return api.addSavedItem(cartId, savedItem);
    }

    /**
     * Adding and deleting a saved item complete or fail exactly as the wrapped Completable does.
     */
    @Override
    public Completable deleteSavedItem(String cartId, String productId) {
        return api.deleteSavedItem(cartId, productId);
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        return api.createGuestUser(request, cartId);
    }
}
