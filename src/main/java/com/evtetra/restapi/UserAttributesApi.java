package com.evtetra.restapi;

import com.evtetra.common.model.dto.users.UserAttributesDTO;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import io.reactivex.rxjava3.core.Single;

/**
 * The attributes the web services keep for a customer.
 */
public interface UserAttributesApi {

    @GET("users/{globalUserId}/attributes")
    Single<Response<UserAttributesDTO>> getUserAttributes(@Path("globalUserId") String globalUserId);
}
