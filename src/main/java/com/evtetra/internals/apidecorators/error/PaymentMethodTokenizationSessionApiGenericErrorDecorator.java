/*
 * Wraps a PaymentMethodTokenizationSessionApi and routes each of its three calls through
 * checkoutAnalytics.mapErrors. The wrapped call's Single is built first and then handed to
 * mapErrors, and whatever Single comes back is returned. The success type is kept, so callers get
 * the same values as from the wrapped api, and only the error path can differ.
 */
package com.evtetra.internals.apidecorators.error;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto;
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;
import java.util.Map;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

/**
 * The PaymentMethodTokenizationSessionApi layer that turns error answers into ApiHttpException.
 */
public class PaymentMethodTokenizationSessionApiGenericErrorDecorator implements PaymentMethodTokenizationSessionApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final PaymentMethodTokenizationSessionApi api;

    public PaymentMethodTokenizationSessionApiGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, PaymentMethodTokenizationSessionApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }

    /**
     * Nothing is changed here on success; what a failed session start becomes is decided by
     * mapErrors.
     */
    @Override
    public Single<CreateTokenizationSessionResponseDto> initiateTokenizationSession(CreateTokenizationSessionRequestDto request) {
        return checkoutAnalytics.mapErrors(api.initiateTokenizationSession(request));
    }

    /**
     * The headers map is passed on untouched, and the Single handed to mapErrors still carries the
     * whole Response.
     */
    @Override
    public Single<Response<TokenizationSessionDetailsDto>> convertToPermanentToken(PaymentMethodTokenizeRequestDto request, Map<String, String> headers) {
        return checkoutAnalytics.mapErrors(api.convertToPermanentToken(request, headers));
    }

    @Override
    public Single<TokenizationSessionDetailsDto> getTokenizationSession(String sessionId) {
        return checkoutAnalytics.mapErrors(api.getTokenizationSession(sessionId));
    }
}
