/*
 * Wraps a Retrofit ForgotPasswordApi proxy in up to three decorators chosen by the caller. Each
 * with call replaces api with a wrapper around it, and build() returns the current outermost
 * layer.
 */
package app.api.factory;

import com.evtetra.internals.apidecorators.ForgotPasswordCheckoutExceptionsApiDecorator;
import com.evtetra.internals.apidecorators.error.ForgotPasswordGenericErrorDecorator;
import com.evtetra.internals.apidecorators.retry.ForgotPasswordRetryDecorator;
import com.evtetra.restapi.ForgotPasswordApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;

public class ForgotPasswordApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    ForgotPasswordApi api;

    public ForgotPasswordApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        api = retrofit.create(ForgotPasswordApi.class);
    }

    /**
     * Takes none of the stored collaborators, so it can be added at any position in the chain.
     */
    public ForgotPasswordApiBuilder withCheckoutExceptions() {
        api = new ForgotPasswordCheckoutExceptionsApiDecorator(api);
        return this;
    }

    public ForgotPasswordApiBuilder withGenericErrors() {
        api = new ForgotPasswordGenericErrorDecorator(sessionConfig, api);
        return this;
    }

    public ForgotPasswordApiBuilder withRetry() {
        api = new ForgotPasswordRetryDecorator(authConfig, api);
        return this;
    }

    /**
     * Returns a reference to the live chain; with calls after build() change the builder but not
     * the object already returned.
     */
    public ForgotPasswordApi build() {
        return api;
    }
}
