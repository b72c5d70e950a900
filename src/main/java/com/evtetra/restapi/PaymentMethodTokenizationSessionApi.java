/*
 * Declares three Retrofit calls for a card tokenization session, each returning an RxJava Single:
 * open a session, read a session's details by id, and convert its token to a permanent one. Only
 * the conversion call takes extra headers or exposes the HTTP status.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto;
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.rxjava3.core.Single;

/**
 * The payment tokenization sessions: a card is entered on the provider's page inside a session,
 * and its token then made permanent.
 */
public interface PaymentMethodTokenizationSessionApi {

    /**
     * Because this returns an unwrapped Single, a non-2xx reply reaches the subscriber as an
     * error.
     */
    @POST("tokenization/sessions")
    Single<CreateTokenizationSessionResponseDto> initiateTokenizationSession(@Body CreateTokenizationSessionRequestDto request);

    /**
     * The Response wrapper delivers a non-2xx reply as a success whose code the caller must check.
     * The header map is added to this request only.
     */
    @POST("cc/converttopermanenttoken")
    Single<Response<TokenizationSessionDetailsDto>> convertToPermanentToken(@Body PaymentMethodTokenizeRequestDto request,
                                                                         @HeaderMap Map<String, String> headers);

    /**
     * The session id fills the last path segment.
     */
    @GET("tokenization/sessions/{sessionId}")
    Single<TokenizationSessionDetailsDto> getTokenizationSession(@Path("sessionId") String sessionId);
}
