/*
 * Wraps a Retrofit SpecialFinancingApi proxy in up to three decorators the caller chooses. Each
 * with call replaces api with a wrapper around the current value, and build() returns the
 * outermost layer.
 */
package app.api.factory;

import com.evtetra.restapi.SpecialFinancingApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import analyticsdecorator.SpecialFinancingSessionDecorator;
import preconditions.SpecialFinancingRetryPolicyDecorator;
import retry.SpecialFinancingAuthGuardDecorator;

public class SpecialFinancingApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    SpecialFinancingApi api;
    /**
     * Used only by withRetryPolicy.
     */
    private final PreconditionsFailedErrorHandlerDecorator retryPolicy;

    public SpecialFinancingApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, PreconditionsFailedErrorHandlerDecorator retryPolicy) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        api = retrofit.create(SpecialFinancingApi.class);
        this.retryPolicy = retryPolicy;
    }

    public SpecialFinancingApiBuilder withSessionDecorator() {
        api = new SpecialFinancingSessionDecorator(api, sessionConfig);
        return this;
    }

    /**
     * Example: withSessionDecorator().withRetryPolicy().build() returns the retry-policy
     * decorator, which wraps the session decorator, which wraps the proxy.
     */
    public SpecialFinancingApiBuilder withRetryPolicy() {
        api = new SpecialFinancingRetryPolicyDecorator(retryPolicy, api);
        return this;
    }

    public SpecialFinancingApiBuilder withAuthGuard() {
        api = new SpecialFinancingAuthGuardDecorator(api, authConfig);
        return this;
    }

    /**
     * Returns the live chain by reference.
     */
    public SpecialFinancingApi build() {
        return api;
    }
}
