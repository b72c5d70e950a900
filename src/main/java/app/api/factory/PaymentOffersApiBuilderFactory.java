package app.api.factory;

import analytics.CheckoutAnalytics;
import cartevents.IdErasingDispatcher;
import etag.PreconditionsFailedErrorHandlerDecorator;
import inject.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

/**
 * Returns a new PaymentOffersApiBuilder per get(). It takes the same six dependencies in the same
 * order as PaymentMethodApiBuilderFactory: Retrofit, retry, analytics, token expiration,
 * dispatcher, etag config.
 */
public final class PaymentOffersApiBuilderFactory implements Factory<PaymentOffersApiBuilder> {
    private final inject.Provider<Retrofit> retrofit;
    private final inject.Provider<RetryDecorator> config;
    private final inject.Provider<CheckoutAnalytics> settings;
    private final inject.Provider<TokenExpirationDecorator> tokenSettings;
    private final inject.Provider<IdErasingDispatcher> errorConfig;
    private final inject.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfig;

    private PaymentOffersApiBuilderFactory(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider, inject.Provider<IdErasingDispatcher> errorConfigProvider, inject.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.errorConfig = errorConfigProvider;
        this.etagConfig = etagConfigProvider;
    }

    public static PaymentOffersApiBuilderFactory create(inject.Provider<Retrofit> retrofitProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider, inject.Provider<IdErasingDispatcher> errorConfigProvider, inject.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        return new PaymentOffersApiBuilderFactory(retrofitProvider, configProvider, settingsProvider, tokenSettingsProvider, errorConfigProvider, etagConfigProvider);
    }

    public static PaymentOffersApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator paymentOffersEtagDecoratorConfig) {
        return new PaymentOffersApiBuilder(retrofit, retryDecorator, checkoutAnalytics, tokenExpirationDecorator, idErasingDispatcher, paymentOffersEtagDecoratorConfig);
    }

    @Override
    public PaymentOffersApiBuilder get() {
        // Each provider is called once per get(). The builder starts bare, so the caller picks and
        // orders its layers.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get(), this.tokenSettings.get(), this.errorConfig.get(), this.etagConfig.get());
    }
}
