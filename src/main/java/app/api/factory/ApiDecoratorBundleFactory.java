package app.api.factory;

import analytics.CheckoutAnalytics;
import cartevents.IdErasingDispatcher;
import etag.PreconditionsFailedErrorHandlerDecorator;
import inject.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

/**
 * Supplies PaymentOptionsApiBuilder. Its order differs from the payment method and offers
 * factories: Retrofit, analytics, token expiration, retry, dispatcher, etag config. Keep create,
 * newInstance and get in that order.
 */
public final class ApiDecoratorBundleFactory implements Factory<PaymentOptionsApiBuilder> {
    private final inject.Provider<Retrofit> retrofit;
    private final inject.Provider<CheckoutAnalytics> settings;
    private final inject.Provider<TokenExpirationDecorator> tokenSettings;
    private final inject.Provider<RetryDecorator> config;
    private final inject.Provider<IdErasingDispatcher> cartIdEventsDispatcher;
    private final inject.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecorator;

    private ApiDecoratorBundleFactory(inject.Provider<Retrofit> retrofitProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<IdErasingDispatcher> cartIdEventsDispatcherProvider, inject.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecoratorProvider) {
        this.retrofit = retrofitProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.config = configProvider;
        this.cartIdEventsDispatcher = cartIdEventsDispatcherProvider;
        this.preconditionsFailedErrorHandlerDecorator = preconditionsFailedErrorHandlerDecoratorProvider;
    }

    public static ApiDecoratorBundleFactory create(inject.Provider<Retrofit> retrofitProvider, inject.Provider<CheckoutAnalytics> settingsProvider, inject.Provider<TokenExpirationDecorator> tokenSettingsProvider, inject.Provider<RetryDecorator> configProvider, inject.Provider<IdErasingDispatcher> cartIdEventsDispatcherProvider, inject.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecoratorProvider) {
        return new ApiDecoratorBundleFactory(retrofitProvider, settingsProvider, tokenSettingsProvider, configProvider, cartIdEventsDispatcherProvider, preconditionsFailedErrorHandlerDecoratorProvider);
    }

    /**
     * Each argument passes through unchanged in the same position.
     */
    public static PaymentOptionsApiBuilder newInstance(Retrofit retrofit, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, RetryDecorator retryDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator paymentOptionsEtagDecoratorConfig) {
        return new PaymentOptionsApiBuilder(retrofit, checkoutAnalytics, tokenExpirationDecorator, retryDecorator, idErasingDispatcher, paymentOptionsEtagDecoratorConfig);
    }

    @Override
    public PaymentOptionsApiBuilder get() {
        // All six providers are resolved on every call, so each returned builder is new.
        return newInstance(this.retrofit.get(), this.settings.get(), this.tokenSettings.get(), this.config.get(), this.cartIdEventsDispatcher.get(), this.preconditionsFailedErrorHandlerDecorator.get());
    }
}
