/*
 * Builds a ServiceUtilitiesApi from the Retrofit implementation, optionally wrapped by caching and
 * retry decorators through chained with* calls. getServiceUtilitiesApi returns the current chain.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import caching.ServiceUtilitiesCachingDecorator;
import com.evtetra.restapi.ServiceUtilitiesApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import retry.ServiceUtilitiesRetryDecorator;

public class ServiceUtilitiesApiBuilder {
    private final RetryDecorator config;
    private final CheckoutAnalytics settings;
    /**
     * This field is package-private and is replaced by each with* call.
     */
    ServiceUtilitiesApi serviceUtilitiesApi;

    public ServiceUtilitiesApiBuilder(Retrofit retrofit, RetryDecorator config, CheckoutAnalytics settings) {
        this.config = config;
        this.settings = settings;
        this.serviceUtilitiesApi = retrofit.create(ServiceUtilitiesApi.class);
    }

    public ServiceUtilitiesApiBuilder withCaching() {
        this.serviceUtilitiesApi = new ServiceUtilitiesCachingDecorator(this.serviceUtilitiesApi, settings);
        return this;
    }

    /**
     * Called after withCaching, the retry decorator wraps the caching one. Called before it, the
     * caching decorator ends up outermost.
     */
    public ServiceUtilitiesApiBuilder withRetry() {
        this.serviceUtilitiesApi = new ServiceUtilitiesRetryDecorator(this.serviceUtilitiesApi, config);
        return this;
    }

    public ServiceUtilitiesApi getServiceUtilitiesApi() {
        return this.serviceUtilitiesApi;
    }
}
