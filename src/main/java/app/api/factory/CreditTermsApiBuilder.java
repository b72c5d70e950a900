/*
 * Layers decorators over a Retrofit proxy for CreditTermsApi. Each with method wraps the current
 * api in one decorator and writes the result back, and build() returns that field, so the last
 * with call made becomes the outermost layer.
 */
package app.api.factory;

import com.evtetra.internals.apidecorators.tokenexpiration.CartApiCreditTermsTokenExpirationDecorator;
import com.evtetra.restapi.CreditTermsApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import preconditions.CreditTermsRetryPolicyDecorator;
import erasingerror.CreditTermsErasingErrorDecorator;
import iderasing.CreditTermsIdErasingDecorator;
import analyticsdecorator.CreditTermsSessionDecorator;
import retry.CreditTermsAuthGuardDecorator;

public class CreditTermsApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    private final TokenExpirationDecorator tokenExpiration;
    /**
     * One IdErasingDispatcher feeds both withErrorHandler and withErrorMapping, so the two layers
     * share it.
     */
    private final IdErasingDispatcher errorHandler;
    CreditTermsApi api;
    /**
     * Used only by withRetryPolicy.
     */
    private final PreconditionsFailedErrorHandlerDecorator retryPolicy;

    public CreditTermsApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator retryPolicy) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        this.tokenExpiration = tokenExpirationDecorator;
        // The proxy is made in the constructor, so a builder that gets no with calls returns the
        // bare proxy from build().
        api = retrofit.create(CreditTermsApi.class);
        this.errorHandler = idErasingDispatcher;
        this.retryPolicy = retryPolicy;
    }

    public CreditTermsApiBuilder withRetryPolicy() {
        api = new CreditTermsRetryPolicyDecorator(retryPolicy, api);
        return this;
    }

    public CreditTermsApiBuilder withErrorHandler() {
        api = new CreditTermsErasingErrorDecorator(api, errorHandler);
        return this;
    }

    public CreditTermsApiBuilder withErrorMapping() {
        api = new CreditTermsIdErasingDecorator(errorHandler, api);
        return this;
    }


    public CreditTermsApiBuilder withSessionDecorator() {
        api = new CreditTermsSessionDecorator(sessionConfig, api);
        return this;
    }

    public CreditTermsApiBuilder withAuthGuard() {
        api = new CreditTermsAuthGuardDecorator(authConfig, api);
        return this;
    }

    public CreditTermsApiBuilder withTokenExpiration() {
        // Example: withRetryPolicy().withTokenExpiration().build() returns this token-expiration
        // decorator, which wraps the retry-policy decorator, which wraps the proxy.
        api = new CartApiCreditTermsTokenExpirationDecorator(tokenExpiration, api);
        return this;
    }

    /**
     * Returns the live chain by reference; later with calls do not alter an object already
     * returned.
     */
    public CreditTermsApi build() {
        return api;
    }
}
