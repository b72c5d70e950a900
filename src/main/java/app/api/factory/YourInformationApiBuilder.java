/*
 * Builds a YourInformationApi from the Retrofit implementation. On request it wraps that
 * implementation in a generic error decorator that receives analytics, and in a caching decorator
 * that receives the RetryDecorator. getYourInformationApi returns the current chain.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import com.evtetra.internals.apidecorators.error.YourInformationApiGenericErrorDecorator;
import com.evtetra.restapi.YourInformationApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import retry.YourInformationCachingDecorator;

public class YourInformationApiBuilder {
    private final RetryDecorator config;
    YourInformationApi yourInformationApi;
    private final CheckoutAnalytics settings;

    public YourInformationApiBuilder(Retrofit retrofit, RetryDecorator config, CheckoutAnalytics settings) {
        this.config = config;
        this.yourInformationApi = retrofit.create(YourInformationApi.class);
        this.settings = settings;
    }

    public YourInformationApiBuilder withGenericErrors() {
        this.yourInformationApi = new YourInformationApiGenericErrorDecorator(this.yourInformationApi, settings);
        return this;
    }

    /**
     * Calling withGenericErrors first and this method second leaves caching outermost. The reverse
     * order puts the generic error decorator outside.
     */
    public YourInformationApiBuilder withCaching() {
        this.yourInformationApi = new YourInformationCachingDecorator(this.yourInformationApi, this.config);
        return this;
    }

    public YourInformationApi getYourInformationApi() {
        return this.yourInformationApi;
    }
}
