/*
 * Declares the cart service's HTTP requests; Retrofit fills each relative path from the @Path
 * arguments and the query string from the @Query arguments.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The cart service: the cart's saved items, and the guest customer a cart is checked out for.
 */
public interface CartApi {

    /**
     * For cart "c1", page 2 and maxPerPage 20, this requests
     * carts/c1/saved-items?page=2&maxPerPage=20.
     */
    @GET("carts/{cartId}/saved-items")
    Single<SavedItemsDTO> getSavedItems(@Path("cartId") String cartId, @Query("page") int page,
                                        @Query("maxPerPage") int maxPerPage);

    /**
     * The Completable ignores any reply body and only signals success or failure.
     */
    @POST("carts/{cartId}/saved-items")
    Completable addSavedItem(@Path("cartId") String cartId, @Body SavedItem savedItem);

    @DELETE("carts/{cartId}/saved-items/{productId}")
    Completable deleteSavedItem(@Path("cartId") String cartId, @Path("productId") String productId);

    /**
     * Returning a Response hands non-2xx replies to the caller as a value with their status rather
     * than as an error; Retrofit binds request and cartId by annotation, not by position.
     */
    @POST("carts/{cartId}/guest")
    Single<Response<UserCreateResponseDTO>> createGuestUser(@Body GuestInitiationRequestDTO request,
                                                             @Path("cartId") String cartId);
}
