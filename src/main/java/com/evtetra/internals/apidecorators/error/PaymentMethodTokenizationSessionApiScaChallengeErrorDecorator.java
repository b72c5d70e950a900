/*
 * Wraps a PaymentMethodTokenizationSessionApi and replaces failures that signal a strong customer
 * authentication challenge with ScaChallengeRequiredException. A challenge is recognised only by
 * headersPredicate, which looks at the HTTP response headers. Every other error and every success
 * passes through unchanged, except that convertToPermanentToken also checks the headers of a
 * successful Response.
 */
package com.evtetra.internals.apidecorators.error;

import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto;
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto;
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;

import java.util.Map;

import app.checkout.cart.HeadersPredicate;
import checkout.errors.ScaChallengeRequiredException;
import retrofit2.HttpException;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

/**
 * The PaymentMethodTokenizationSessionApi layer that handles the strong customer authentication
 * challenge: an answer whose headers the predicate accepts fails with
 * ScaChallengeRequiredException.
 */
public class PaymentMethodTokenizationSessionApiScaChallengeErrorDecorator implements PaymentMethodTokenizationSessionApi {
    private final PaymentMethodTokenizationSessionApi api;
    private final HeadersPredicate headersPredicate;

    public PaymentMethodTokenizationSessionApiScaChallengeErrorDecorator(PaymentMethodTokenizationSessionApi api,
                                                                         HeadersPredicate headersPredicate) {
        this.api = api;
        this.headersPredicate = headersPredicate;
    }

    /**
     * An HttpException whose response is present and whose headers the predicate accepts becomes a
     * new ScaChallengeRequiredException, and the original error is not passed to it. Anything else
     * is returned as is, such as an HttpException without a response or a network failure.
     */
    private Throwable toScaChallenge(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).response() != null
                && headersPredicate.accepts(((HttpException) error).response().headers())) {
            return new ScaChallengeRequiredException(null);
        }
        return error;
    }

    /**
     * Successes pass untouched. Each error is run through toScaChallenge and emitted again, so the
     * Single still fails, possibly with a different exception.
     */
    private <T> Single<T> mapErrors(Single<T> call) {
        return call.onErrorResumeNext(error -> Single.error(toScaChallenge(error)));
    }

    @Override
    public Single<CreateTokenizationSessionResponseDto> initiateTokenizationSession(CreateTokenizationSessionRequestDto request) {
        return mapErrors(api.initiateTokenizationSession(request));
    }

    @Override
    public Single<Response<TokenizationSessionDetailsDto>> convertToPermanentToken(PaymentMethodTokenizeRequestDto request,
                                                                                Map<String, String> headers) {
        // Errors are mapped first. Because this call succeeds with a whole Response, its headers
        // are then checked too, so a challenge that arrives on a successful answer fails the same
        // way as one carried by an HttpException.
        return mapErrors(api.convertToPermanentToken(request, headers)).flatMap(response ->
                headersPredicate.accepts(response.headers())
                        ? Single.<Response<TokenizationSessionDetailsDto>>error(new ScaChallengeRequiredException(null))
                        : Single.just(response));
    }

    @Override
    public Single<TokenizationSessionDetailsDto> getTokenizationSession(String sessionId) {
        return mapErrors(api.getTokenizationSession(sessionId));
    }
}
