/*
 * Assembles a PaymentMethodApi as a chain of decorators. The constructor creates the base Retrofit
 * implementation, and each with* call wraps whatever the field currently holds in one more
 * decorator. Each decorator receives the dependency it needs: the preconditions handler for etag,
 * the IdErasingDispatcher for erasing and submitted errors, analytics for generic errors, the
 * RetryDecorator for retry, and the token expiration decorator for token expiration.
 * getPaymentMethodApi returns the chain as built so far.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import erasing.IdErasingDispatcher;
import com.evtetra.internals.apidecorators.error.PaymentMethodApiGenericErrorDecorator;
import com.evtetra.internals.apidecorators.error.carterasing.PaymentMethodApiErasingErrorDecorator;
import com.evtetra.internals.apidecorators.error.cartsubmitted.PaymentMethodApiSubmittedErrorDecorator;
import com.evtetra.internals.apidecorators.etag.PaymentMethodApiEtagDecorator;
import com.evtetra.internals.apidecorators.retry.PaymentMethodApiRetryDecorator;
import com.evtetra.internals.apidecorators.tokenexpiration.CartApiPaymentMethodsTokenExpirationDecorator;
import com.evtetra.restapi.PaymentMethodApi;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public class PaymentMethodApiBuilder {
    private final RetryDecorator config;
    private final CheckoutAnalytics settings;
    /**
     * This field is package-private and is reassigned by every with* call, so it refers to the
     * outermost wrapper built so far. Code in the same package can read or replace it directly.
     */
    PaymentMethodApi paymentMethodApi;
    private final TokenExpirationDecorator tokenSettings;
    private final IdErasingDispatcher errorConfig;
    private final PreconditionsFailedErrorHandlerDecorator etagConfig;

    public PaymentMethodApiBuilder(Retrofit retrofit, RetryDecorator config, CheckoutAnalytics settings, TokenExpirationDecorator tokenSettings, IdErasingDispatcher errorConfig, PreconditionsFailedErrorHandlerDecorator paymentMethodEtagDecoratorConfig) {
        this.config = config;
        this.settings = settings;
        // Retrofit.create produces the undecorated implementation that the with* calls wrap. A
        // null retrofit throws a NullPointerException here.
        this.paymentMethodApi = retrofit.create(PaymentMethodApi.class);
        this.tokenSettings = tokenSettings;
        this.errorConfig = errorConfig;
        this.etagConfig = paymentMethodEtagDecoratorConfig;
    }

    /**
     * The last with* method called becomes the outermost layer and is the object callers invoke.
     * For example, withRetry().withEtag() puts the etag decorator around the retry decorator.
     */
    public PaymentMethodApiBuilder withEtag() {
        this.paymentMethodApi = new PaymentMethodApiEtagDecorator(etagConfig, this.paymentMethodApi);
        return this;
    }

    public PaymentMethodApiBuilder withErasingErrors() {
        this.paymentMethodApi = new PaymentMethodApiErasingErrorDecorator(errorConfig, this.paymentMethodApi);
        return this;
    }

    /**
     * Uses the same IdErasingDispatcher as withErasingErrors. Calling either method twice adds a
     * second layer rather than replacing the first.
     */
    public PaymentMethodApiBuilder withSubmittedErrors() {
        this.paymentMethodApi = new PaymentMethodApiSubmittedErrorDecorator(errorConfig, this.paymentMethodApi);
        return this;
    }

    public PaymentMethodApiBuilder withGenericErrors() {
        this.paymentMethodApi = new PaymentMethodApiGenericErrorDecorator(settings, this.paymentMethodApi);
        return this;
    }

    public PaymentMethodApiBuilder withRetry() {
        this.paymentMethodApi = new PaymentMethodApiRetryDecorator(this.config, this.paymentMethodApi);
        return this;
    }

    public PaymentMethodApiBuilder withTokenExpiration() {
        this.paymentMethodApi = new CartApiPaymentMethodsTokenExpirationDecorator(this.paymentMethodApi, tokenSettings);
        return this;
    }

    /**
     * The returned reference is fixed at the moment of the call. with* calls made afterwards
     * reassign the field but leave an already returned chain untouched.
     */
    public PaymentMethodApi getPaymentMethodApi() {
        return this.paymentMethodApi;
    }
}
