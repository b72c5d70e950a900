/*
 * Supplies PaymentOptionsApiBuilder objects to the Dagger graph using six providers. Each get()
 * reads every provider once, in field order, and passes the values through newInstance. The
 * builder therefore receives the retrofit, analytics, token expiration, retry, id erasing
 * dispatcher and preconditions decorator in exactly that order. Nothing is cached between calls,
 * so each get() returns a new builder.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class ApiDecoratorBundleFactory implements Factory<PaymentOptionsApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    private final dagger.internal.Provider<RetryDecorator> config;
    /**
     * Holds the IdErasingDispatcher provider. The field name and the newInstance parameter name
     * differ, but both refer to the fifth constructor argument.
     */
    private final dagger.internal.Provider<IdErasingDispatcher> cartIdEventsDispatcher;
    /**
     * Its value reaches newInstance through the parameter named paymentOptionsEtagDecoratorConfig,
     * which is typed as PreconditionsFailedErrorHandlerDecorator.
     */
    private final dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecorator;

    private ApiDecoratorBundleFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<IdErasingDispatcher> cartIdEventsDispatcherProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecoratorProvider) {
        this.retrofit = retrofitProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.config = configProvider;
        this.cartIdEventsDispatcher = cartIdEventsDispatcherProvider;
        this.preconditionsFailedErrorHandlerDecorator = preconditionsFailedErrorHandlerDecoratorProvider;
    }

    /**
     * This is the sole way to obtain the factory because the constructor is private. Arguments are
     * taken in the same order in which the fields are listed.
     */
    public static ApiDecoratorBundleFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<IdErasingDispatcher> cartIdEventsDispatcherProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> preconditionsFailedErrorHandlerDecoratorProvider) {
        return new ApiDecoratorBundleFactory(retrofitProvider, settingsProvider, tokenSettingsProvider, configProvider, cartIdEventsDispatcherProvider, preconditionsFailedErrorHandlerDecoratorProvider);
    }

    public static PaymentOptionsApiBuilder newInstance(Retrofit retrofit, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, RetryDecorator retryDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator paymentOptionsEtagDecoratorConfig) {
        return new PaymentOptionsApiBuilder(retrofit, checkoutAnalytics, tokenExpirationDecorator, retryDecorator, idErasingDispatcher, paymentOptionsEtagDecoratorConfig);
    }

    @Override
    public PaymentOptionsApiBuilder get() {
        // Providers are evaluated left to right. An exception from any of them stops construction
        // before the builder exists.
        return newInstance(this.retrofit.get(), this.settings.get(), this.tokenSettings.get(), this.config.get(), this.cartIdEventsDispatcher.get(), this.preconditionsFailedErrorHandlerDecorator.get());
    }
}
