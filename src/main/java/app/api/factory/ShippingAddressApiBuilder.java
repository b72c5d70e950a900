/*
 * Builds a ShippingAddressApi by wrapping a Retrofit proxy in decorators the caller picks. Each
 * with method replaces api with a new decorator around it, and build() returns the outermost one.
 * The last with call made therefore decides which layer sees a request first.
 */
package app.api.factory;

import com.evtetra.internals.apidecorators.tokenexpiration.CartApiShippingAddressTokenExpiration;
import com.evtetra.restapi.ShippingAddressApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import preconditions.PreconditionsFailedDecorator;
import erasingerror.ErasingErrorDecorator;
import iderasing.IdErasingDecorator;
import analyticsdecorator.CheckoutAnalyticsDecorator;
import retry.AuthGuardDecorator;

public class ShippingAddressApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    private final TokenExpirationDecorator tokenExpiration;

    /**
     * Shared by withErrorHandler and withErrorMapping, so both layers get the same dispatcher.
     */
    private final IdErasingDispatcher errorHandler;
    private final PreconditionsFailedErrorHandlerDecorator retryPolicy;
    ShippingAddressApi api;

    public ShippingAddressApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator retryPolicy) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        this.tokenExpiration = tokenExpirationDecorator;
        api = retrofit.create(ShippingAddressApi.class);
        this.errorHandler = idErasingDispatcher;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Adds PreconditionsFailedDecorator using retryPolicy; the stored authConfig is used by
     * withAuthGuard instead.
     */
    public ShippingAddressApiBuilder withAuthDecorator() {
        api = new PreconditionsFailedDecorator(retryPolicy, api);
        return this;
    }

    public ShippingAddressApiBuilder withErrorHandler() {
        api = new ErasingErrorDecorator(errorHandler, api);
        return this;
    }

    public ShippingAddressApiBuilder withErrorMapping() {
        api = new IdErasingDecorator(errorHandler, api);
        return this;
    }


    public ShippingAddressApiBuilder withSessionDecorator() {
        api = new CheckoutAnalyticsDecorator(sessionConfig, api);
        return this;
    }

    public ShippingAddressApiBuilder withAuthGuard() {
        api = new AuthGuardDecorator(api, authConfig);
        return this;
    }

    public ShippingAddressApiBuilder withTokenExpiration() {
        // Example: withAuthDecorator().withTokenExpiration().build() returns this token-expiration
        // wrapper, which wraps the preconditions decorator, which wraps the proxy.
        api = new CartApiShippingAddressTokenExpiration(api, tokenExpiration);
        return this;
    }

    /**
     * Hands back the current chain by reference; later with calls leave an object already returned
     * unchanged.
     */
    public ShippingAddressApi build() {
        return api;
    }
}
