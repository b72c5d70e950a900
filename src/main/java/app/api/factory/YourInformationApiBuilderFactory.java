/*
 * Provides YourInformationApiBuilder instances. Each get() reads the Retrofit, RetryDecorator and
 * CheckoutAnalytics providers and forwards the values through newInstance to the builder's
 * constructor. Every call therefore returns a new builder with its base API already created and no
 * decorators yet applied.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;

public final class YourInformationApiBuilderFactory implements Factory<YourInformationApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    /**
     * Supplies the RetryDecorator that the builder passes to its caching decorator, not to a retry
     * decorator.
     */
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;

    private YourInformationApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static YourInformationApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        return new YourInformationApiBuilderFactory(retrofitProvider, configProvider, settingsProvider);
    }

    /**
     * Forwards its arguments without checks. A null retrofit throws inside the builder's
     * constructor.
     */
    public static YourInformationApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new YourInformationApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
    }

    @Override
    public YourInformationApiBuilder get() {
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get());
    }
}
