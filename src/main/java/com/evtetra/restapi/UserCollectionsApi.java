/*
 * Declares two Retrofit calls on a customer's collections, each sending the caller's Authorization
 * value as given. One reads a collection chosen by name qualifier, and the other adds an element
 * to a collection by its id.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The signed-in customer's collections (such as the wish list) and the elements in them.
 */
public interface UserCollectionsApi {

    /**
     * The Response wrapper hands HTTP error statuses to the caller as successes to inspect, rather
     * than as errors.
     */
    @GET("users/collections")
    Single<Response<UserCollectionsDTO>> getUserCollection(@Header("Authorization") String token,
                                                           @Query("nameQualifier") String nameQualifier);

    /**
     * As a Completable, this call only completes or fails, and no reply body is read.
     */
    @POST("users/collections/{collectionId}/elements")
    Completable addElementToCollection(@Header("Authorization") String token,
                                       @Path("collectionId") String collectionId,
                                       @Body ElementDTO element);
}
