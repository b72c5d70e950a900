package app.api.factory;

import analytics.CheckoutAnalytics;
import inject.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;

/**
 * Supplies YourInformationApiBuilder, with a new Retrofit proxy on each get(). Nothing is cached
 * here.
 */
public final class YourInformationApiBuilderFactory implements Factory<YourInformationApiBuilder> {
    private final inject.Provider<Retrofit> retrofit;
    private final inject.Provider<RetryDecorator> config;
    private final inject.Provider<CheckoutAnalytics> settings;

    private YourInformationApiBuilderFactory(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static YourInformationApiBuilderFactory create(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider) {
        return new YourInformationApiBuilderFactory(retrofitProvider, configProvider, settingsProvider);
    }

    public static YourInformationApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new YourInformationApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
    }

    @Override
    public YourInformationApiBuilder get() {
        // The order is Retrofit, retry, analytics, matching newInstance and the builder
        // constructor.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get());
    }
}
