/*
 * Produces a PaymentOffersApi wrapped in any chosen mix of etag, erasing error, submitted error,
 * caching, retry and token expiration decorators. The constructor makes the undecorated Retrofit
 * implementation and stores each dependency. Every with* call wraps the current field value and
 * returns this for chaining, and getPaymentOffersApi hands back the chain as it stands.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import caching.PaymentOffersCachingDecorator;
import erasing.IdErasingDispatcher;
import com.evtetra.internals.apidecorators.tokenexpiration.CartApiPaymentOffersTokenExpirationDecorator;
import com.evtetra.restapi.PaymentOffersApi;
import erasing.PaymentOffersErasingErrorDecorator;
import etag.PaymentOffersEtagDecorator;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import retrofit2.Retrofit;
import retry.PaymentOffersRetryDecorator;
import retry.RetryDecorator;
import submitted.PaymentOffersSubmittedErrorDecorator;
import tokenexpiration.TokenExpirationDecorator;

public class PaymentOffersApiBuilder {
    private final RetryDecorator config;
    private final CheckoutAnalytics settings;
    private final TokenExpirationDecorator tokenSettings;
    /**
     * This field is package-private and is reassigned on each with* call, so it refers to the
     * outermost decorator added so far.
     */
    PaymentOffersApi paymentOffersApi;
    private final IdErasingDispatcher errorConfig;
    private final PreconditionsFailedErrorHandlerDecorator etagConfig;

    public PaymentOffersApiBuilder(Retrofit retrofit, RetryDecorator config, CheckoutAnalytics settings, TokenExpirationDecorator tokenSettings, IdErasingDispatcher errorConfig, PreconditionsFailedErrorHandlerDecorator etagConfig) {
        this.config = config;
        this.settings = settings;
        this.tokenSettings = tokenSettings;
        this.paymentOffersApi = retrofit.create(PaymentOffersApi.class);
        this.errorConfig = errorConfig;
        this.etagConfig = etagConfig;
    }

    public PaymentOffersApiBuilder withEtag() {
        this.paymentOffersApi = new PaymentOffersEtagDecorator(etagConfig, this.paymentOffersApi);
        return this;
    }

    public PaymentOffersApiBuilder withErasingErrors() {
        // The erasing and submitted error decorators both receive the same IdErasingDispatcher.
        this.paymentOffersApi = new PaymentOffersErasingErrorDecorator(errorConfig, this.paymentOffersApi);
        return this;
    }

    public PaymentOffersApiBuilder withSubmittedErrors() {
        this.paymentOffersApi = new PaymentOffersSubmittedErrorDecorator(errorConfig, this.paymentOffersApi);
        return this;
    }

    /**
     * The order of calls fixes the nesting. For example, withCaching().withRetry() leaves the
     * retry decorator outside the caching one, so retry is the object callers invoke.
     */
    public PaymentOffersApiBuilder withCaching() {
        this.paymentOffersApi = new PaymentOffersCachingDecorator(this.paymentOffersApi, this.settings);
        return this;
    }

    public PaymentOffersApiBuilder withRetry() {
        this.paymentOffersApi = new PaymentOffersRetryDecorator(this.paymentOffersApi, this.config);
        return this;
    }

    public PaymentOffersApiBuilder withTokenExpiration() {
        this.paymentOffersApi = new CartApiPaymentOffersTokenExpirationDecorator(this.paymentOffersApi, tokenSettings);
        return this;
    }

    /**
     * Later with* calls do not alter a reference that has already been returned here.
     */
    public PaymentOffersApi getPaymentOffersApi() {
        return this.paymentOffersApi;
    }
}
