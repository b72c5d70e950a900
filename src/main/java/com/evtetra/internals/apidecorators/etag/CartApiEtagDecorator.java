/*
 * Wraps another CartApi and forwards each of the four calls shown to it with the same arguments,
 * returning its result unchanged. Alongside the wrapped api it keeps a checkout Storage, an
 * EtagStore and a converter, all supplied through the constructor.
 */
package com.evtetra.internals.apidecorators.etag;

import com.evtetra.common.model.dto.cart.CartDto;
import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.restapi.CartApi;
import etag.EtagStore;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import state.CartState;

/**
 * The CartApi layer that sends and keeps the ETag of the cart it changes.
 */
public class CartApiEtagDecorator implements CartApi {
    private final Storage<CheckoutBO> checkoutStorage;
    private final CartApi api;
    private final EtagStore etagStore;
    private final Converter<Response<CartDto>, CartState<CartBO>> converter;

    /**
     * The four collaborators come in this order: checkout storage, wrapped api, ETag store,
     * converter. Each is stored as given, without checks.
     */
    public CartApiEtagDecorator(Storage<CheckoutBO> checkoutStorage, CartApi api, EtagStore etagStore, Converter<Response<CartDto>, CartState<CartBO>> converter) {
        this.checkoutStorage = checkoutStorage;
        this.api = api;
        this.etagStore = etagStore;
        this.converter = converter;
    }

    /**
     * Passed straight through: neither the request nor its result touches the ETag store on this
     * path.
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

    /**
     * The guest-user Response, headers included, is returned to the caller as the wrapped api
     * produced it.
     */
    @Override
    public Single<Response<UserCreateResponseDTO>> createGuestUser(GuestInitiationRequestDTO request, String cartId) {
        return api.createGuestUser(request, cartId);
    }
}
