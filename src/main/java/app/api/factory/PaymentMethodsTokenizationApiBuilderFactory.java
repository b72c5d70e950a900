/*
 * Supplies PaymentMethodsTokenizationApiBuilder objects to the Dagger graph from four providers.
 * On every get() it reads the Retrofit, RetryDecorator, CheckoutAnalytics and
 * TokenExpirationDecorator in that order. It passes them through newInstance into the builder's
 * constructor, which creates the base tokenization API straight away. Each call returns a new
 * builder.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class PaymentMethodsTokenizationApiBuilderFactory implements Factory<PaymentMethodsTokenizationApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;

    private PaymentMethodsTokenizationApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
    }

    public static PaymentMethodsTokenizationApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        return new PaymentMethodsTokenizationApiBuilderFactory(retrofitProvider, configProvider, settingsProvider, tokenSettingsProvider);
    }

    /**
     * This method forwards the given Retrofit and decorators to the builder without any check.
     */
    public static PaymentMethodsTokenizationApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator) {
        return new PaymentMethodsTokenizationApiBuilder(retrofit, retryDecorator, checkoutAnalytics, tokenExpirationDecorator);
    }

    @Override
    public PaymentMethodsTokenizationApiBuilder get() {
        // If a provider throws or the Retrofit is null, no builder is returned and the exception
        // reaches the caller.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get(), this.tokenSettings.get());
    }
}
