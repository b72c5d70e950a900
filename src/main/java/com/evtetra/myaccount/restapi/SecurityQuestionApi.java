/*
 * Declares the Retrofit endpoints for security questions: a GET that emits the question list once,
 * and a PUT that sends a list of questions for the user whose globalUserId fills the path,
 * completing without a body.
 */
package com.evtetra.myaccount.restapi;

import com.evtetra.models.dto.yourinformation.SecurityQuestionDTO;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SecurityQuestionApi {

    @GET("api/sales/presentation/{version_template}/{country_code_template}/users/securityQuestions")
    Single<List<SecurityQuestionDTO>> getSecurityQuestions();

    @PUT("api/sales/presentation/{version_template}/{country_code_template}/users/{globalUserId}/securityQuestions")
    Completable updateSecurityQuestions(@Body List<SecurityQuestionDTO> securityQuestions, @Path("globalUserId") String globalUserId);
}
