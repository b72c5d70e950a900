/*
 * Provides ServiceUtilitiesApiBuilder instances. Each get() reads the Retrofit, RetryDecorator and
 * CheckoutAnalytics providers in that order and forwards the values through newInstance to the
 * builder's constructor. Every call therefore returns a new builder whose base API is already
 * created.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;

public final class ServiceUtilitiesApiBuilderFactory implements Factory<ServiceUtilitiesApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;

    private ServiceUtilitiesApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    /**
     * The constructor is private, so the graph obtains the factory here. The three provider types
     * are distinct, so a misordered call does not compile.
     */
    public static ServiceUtilitiesApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        return new ServiceUtilitiesApiBuilderFactory(retrofitProvider, configProvider, settingsProvider);
    }

    public static ServiceUtilitiesApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new ServiceUtilitiesApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
    }

    @Override
    public ServiceUtilitiesApiBuilder get() {
        // A null Retrofit from its provider makes the builder's constructor throw.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get());
    }
}
