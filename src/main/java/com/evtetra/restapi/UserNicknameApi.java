/*
 * Declares one Retrofit POST that sets a user's nickname from the body.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.users.UserNicknameDTO;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.rxjava3.core.Completable;

/**
 * Creates the nickname a customer shows with reviews.
 */
public interface UserNicknameApi {

    /**
     * A non-2xx reply ends the Completable with an error.
     */
    @POST("users/{globalUserId}/nickname")
    Completable createNickname(@Path("globalUserId") String globalUserId, @Body UserNicknameDTO nickname);
}
