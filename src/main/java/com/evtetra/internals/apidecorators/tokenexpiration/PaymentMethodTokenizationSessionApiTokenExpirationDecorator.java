/*
 * Wraps a PaymentMethodTokenizationSessionApi so that each of its three tokenization-session calls
 * is handed to the shared TokenExpirationDecorator as a lambda that calls the wrapped api with the
 * caller's arguments, and the Single that refreshOnExpiry returns goes back to the caller.
 */
package com.evtetra.internals.apidecorators.tokenexpiration;

import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto;
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;
import java.util.Map;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The PaymentMethodTokenizationSessionApi layer that refreshes an expired access token and repeats the call.
 */
public class PaymentMethodTokenizationSessionApiTokenExpirationDecorator implements PaymentMethodTokenizationSessionApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final PaymentMethodTokenizationSessionApi api;

    /**
     * Takes the TokenExpirationDecorator first and the wrapped api second, the reverse of the
     * argument order in the payment-method, payment-offer and shipping-address decorators.
     */
    public PaymentMethodTokenizationSessionApiTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, PaymentMethodTokenizationSessionApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }

    @Override
    public Single<CreateTokenizationSessionResponseDto> initiateTokenizationSession(CreateTokenizationSessionRequestDto request) {
        // A lambda is passed rather than a ready Single, so refreshOnExpiry can ask the wrapped
        // api for a fresh request when it repeats the call.
        return tokenExpirationDecorator.refreshOnExpiry(() -> api.initiateTokenizationSession(request));
    }

    @Override
    public Single<Response<TokenizationSessionDetailsDto>> convertToPermanentToken(PaymentMethodTokenizeRequestDto request, Map<String, String> headers) {
        // The same request object and headers map are captured once and sent again unchanged on a
        // repeated call.
        return tokenExpirationDecorator.refreshOnExpiry(() -> api.convertToPermanentToken(request, headers));
    }

    @Override
    public Single<TokenizationSessionDetailsDto> getTokenizationSession(String sessionId) {
        return tokenExpirationDecorator.refreshOnExpiry(() -> api.getTokenizationSession(sessionId));
    }
}
