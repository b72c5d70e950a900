/*
 * Wraps a Retrofit ShippingOptionApi proxy in decorators the caller chooses. Each with call
 * replaces api with a decorator around the previous value, and build() returns the outermost
 * layer, so the last with call made is the first to see a request.
 */
package app.api.factory;

import com.evtetra.restapi.ShippingOptionApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import erasingerror.ErrorHandlerDecorator;
import preconditions.RetryPolicyOptionDecorator;
import iderasing.ShippingOptionIdErasingDecorator;
import analyticsdecorator.SessionOptionDecorator;
import retry.AuthGuardOptionDecorator;
import tokenexpiration.TokenExpirationOptionDecorator;

public class ShippingOptionApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    private final TokenExpirationDecorator tokenExpiration;
    /**
     * Given to both withErrorHandler and withErrorMapping, so those two layers share one
     * dispatcher.
     */
    private final IdErasingDispatcher errorHandler;
    ShippingOptionApi api;
    private final PreconditionsFailedErrorHandlerDecorator retryPolicy;

    public ShippingOptionApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator retryPolicy) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        this.tokenExpiration = tokenExpirationDecorator;
        this.errorHandler = idErasingDispatcher;
        // Creates a fresh proxy for this builder; build() returns it bare when no with method has
        // run.
        api = retrofit.create(ShippingOptionApi.class);
        this.retryPolicy = retryPolicy;
    }

    public ShippingOptionApiBuilder withErrorHandler() {
        api = new ErrorHandlerDecorator(errorHandler, api);
        return this;
    }

    /**
     * Example: withErrorHandler().withRetryPolicy().build() returns the retry-policy decorator,
     * which wraps the error-handler decorator, which wraps the proxy.
     */
    public ShippingOptionApiBuilder withRetryPolicy() {
        api = new RetryPolicyOptionDecorator(retryPolicy, api);
        return this;
    }

    public ShippingOptionApiBuilder withErrorMapping() {
        api = new ShippingOptionIdErasingDecorator(errorHandler, api);
        return this;
    }


    public ShippingOptionApiBuilder withSessionDecorator() {
        api = new SessionOptionDecorator(sessionConfig, api);
        return this;
    }

    public ShippingOptionApiBuilder withAuthGuard() {
        api = new AuthGuardOptionDecorator(api, authConfig);
        return this;
    }

    public ShippingOptionApiBuilder withTokenExpiration() {
        api = new TokenExpirationOptionDecorator(api, tokenExpiration);
        return this;
    }

    /**
     * Returns the chain by reference; with calls made after this change only the builder's field.
     */
    public ShippingOptionApi build() {
        return api;
    }
}
