/*
 * Layers decorators over a Retrofit SignInApi proxy. Each with method wraps the current api and
 * stores the wrapper back, and build() returns the outermost layer. The token-refresh and
 * error-mapping layers take no collaborator from the builder, and the analytics decorator is
 * passed in on each call.
 */
package app.api.factory;

import com.evtetra.internals.apidecorators.error.SignInGenericErrorDecorator;
import com.evtetra.internals.apidecorators.retry.SignInApiRetryDecorator;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.internals.apidecorators.analytics.SignInAnalyticsDecorator;
import com.evtetra.restapi.SignInApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import erasing.SignInTokenRefreshDecorator;
import erasing.SignInErrorMappingDecorator;

public class SignInApiBuilder {

    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    SignInApi api;

    public SignInApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        api = retrofit.create(SignInApi.class);
    }

    /**
     * Uses only the current api, so it can sit at any depth of the chain.
     */
    public SignInApiBuilder withTokenRefresh() {
        api = new SignInTokenRefreshDecorator(api);
        return this;
    }

    /**
     * The analytics object comes from the caller, so builders made by the same factory can use
     * different AnalyticsApiDecorator objects.
     */
    public SignInApiBuilder withAnalytics(AnalyticsApiDecorator analytics) {
        api = new SignInAnalyticsDecorator(api, analytics);
        return this;
    }

    public SignInApiBuilder withErrorMapping() {
        api = new SignInErrorMappingDecorator(api);
        return this;
    }

    public SignInApiBuilder withGenericErrors() {
        api = new SignInGenericErrorDecorator(sessionConfig, api);
        return this;
    }

    public SignInApiBuilder withRetry() {
        api = new SignInApiRetryDecorator(api, authConfig);
        return this;
    }

    /**
     * Returns the chain by reference; later with calls do not change it.
     */
    public SignInApi build() {
        return api;
    }
}
