/*
 * Wraps a PaymentMethodTokenizationSessionApi and passes the Single of each of its three calls to
 * retryDecorator.retry, returning whatever that gives back. The wrapped call is invoked once to
 * build the Single. Whether and how often it is subscribed again after a failure is up to
 * RetryDecorator.
 */
package com.evtetra.internals.apidecorators.retry;

import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto;
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;
import java.util.Map;
import retrofit2.Response;
import retry.RetryDecorator;
import io.reactivex.rxjava3.core.Single;

/**
 * The PaymentMethodTokenizationSessionApi layer that repeats calls that fail for a passing reason.
 */
public class PaymentMethodTokenizationSessionApiRetryDecorator implements PaymentMethodTokenizationSessionApi {
    private final RetryDecorator retryDecorator;
    private final PaymentMethodTokenizationSessionApi api;

    public PaymentMethodTokenizationSessionApiRetryDecorator(RetryDecorator retryDecorator, PaymentMethodTokenizationSessionApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }

    @Override
    public Single<CreateTokenizationSessionResponseDto> initiateTokenizationSession(CreateTokenizationSessionRequestDto request) {
        return retryDecorator.retry(api.initiateTokenizationSession(request));
    }

    @Override
    public Single<Response<TokenizationSessionDetailsDto>> convertToPermanentToken(PaymentMethodTokenizeRequestDto request, Map<String, String> headers) {
        // The request and headers map go to the wrapped call once. The Single it returns, carrying
        // the whole Response, is what retry receives.
        return retryDecorator.retry(api.convertToPermanentToken(request, headers));
    }

    @Override
    public Single<TokenizationSessionDetailsDto> getTokenizationSession(String sessionId) {
        return retryDecorator.retry(api.getTokenizationSession(sessionId));
    }
}
