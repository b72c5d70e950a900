/*
 * Builds a PaymentMethodsTokenizationApi, starting from the Retrofit implementation and wrapping
 * it one with* call at a time in caching, generic error or token expiration decorators. The most
 * recently added wrapper is outermost, and getTokenizationApi returns the current chain.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import caching.TokenizationCachingDecorator;
import com.evtetra.common.di.Tokenization;
import com.evtetra.restapi.PaymentMethodsTokenizationApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import retry.TokenizationGenericErrorDecorator;
import tokenexpiration.TokenExpirationDecorator;
import tokenexpiration.TokenizationTokenExpirationDecorator;

public class PaymentMethodsTokenizationApiBuilder {
    private final RetryDecorator config;
    private final CheckoutAnalytics settings;
    private final TokenExpirationDecorator tokenSettings;
    PaymentMethodsTokenizationApi tokenizationApi;

    /**
     * The API is created last, after all three dependencies are stored, but nothing is wrapped
     * until a with* method is called.
     */
    public PaymentMethodsTokenizationApiBuilder(@Tokenization Retrofit retrofit, RetryDecorator config, CheckoutAnalytics settings, TokenExpirationDecorator tokenSettings) {
        this.config = config;
        this.settings = settings;
        this.tokenSettings = tokenSettings;
        this.tokenizationApi = retrofit.create(PaymentMethodsTokenizationApi.class);
    }

    /**
     * The caching wrapper receives the CheckoutAnalytics, while the generic error wrapper below
     * receives the RetryDecorator. Each wrapper gets only the dependency passed to it here.
     */
    public PaymentMethodsTokenizationApiBuilder withCaching() {
        this.tokenizationApi = new TokenizationCachingDecorator(this.tokenizationApi, this.settings);
        return this;
    }

    /**
     * Calling any with* method twice stacks a second wrapper of the same kind around the first.
     */
    public PaymentMethodsTokenizationApiBuilder withGenericErrors() {
        this.tokenizationApi = new TokenizationGenericErrorDecorator(this.tokenizationApi, this.config);
        return this;
    }

    public PaymentMethodsTokenizationApiBuilder withTokenExpiration() {
        this.tokenizationApi = new TokenizationTokenExpirationDecorator(this.tokenizationApi, this.tokenSettings);
        return this;
    }

    public PaymentMethodsTokenizationApi getTokenizationApi() {
        return this.tokenizationApi;
    }
}
