package app.api.factory;

import analytics.CheckoutAnalytics;
import inject.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class PaymentMethodsTokenizationApiBuilderFactory implements Factory<PaymentMethodsTokenizationApiBuilder> {
    private final inject.Provider<Retrofit> retrofit;
    private final inject.Provider<RetryDecorator> config;
    private final inject.Provider<CheckoutAnalytics> settings;
    private final inject.Provider<TokenExpirationDecorator> tokenSettings;

    private PaymentMethodsTokenizationApiBuilderFactory(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
    }

    public static PaymentMethodsTokenizationApiBuilderFactory create(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        return new PaymentMethodsTokenizationApiBuilderFactory(retrofitProvider, configProvider, settingsProvider, tokenSettingsProvider);
    }

    public static PaymentMethodsTokenizationApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator) {
        return new PaymentMethodsTokenizationApiBuilder(retrofit, retryDecorator, checkoutAnalytics, tokenExpirationDecorator);
    }

    @Override
    public PaymentMethodsTokenizationApiBuilder get() {
        // Returns a new builder on each call. The caller adds any decorators afterwards.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get(), this.tokenSettings.get());
    }
}
