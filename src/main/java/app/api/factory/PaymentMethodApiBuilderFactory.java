/*
 * Supplies PaymentMethodApiBuilder objects to the Dagger graph. It keeps six providers and, on
 * each get(), reads all of them and passes the values through newInstance into the builder's
 * constructor. That constructor creates the base PaymentMethodApi from the Retrofit and keeps the
 * rest for the decorating with* methods. Each call yields a new, undecorated builder, and callers
 * choose which decorators to apply.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class PaymentMethodApiBuilderFactory implements Factory<PaymentMethodApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    /**
     * Yields the IdErasingDispatcher that the builder shares between its erasing and submitted
     * error decorators.
     */
    private final dagger.internal.Provider<IdErasingDispatcher> errorConfig;
    /**
     * Yields the PreconditionsFailedErrorHandlerDecorator that the builder's withEtag later hands
     * to the etag decorator.
     */
    private final dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfig;

    private PaymentMethodApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<IdErasingDispatcher> errorConfigProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.errorConfig = errorConfigProvider;
        this.etagConfig = etagConfigProvider;
    }

    public static PaymentMethodApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<IdErasingDispatcher> errorConfigProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        return new PaymentMethodApiBuilderFactory(retrofitProvider, configProvider, settingsProvider, tokenSettingsProvider, errorConfigProvider, etagConfigProvider);
    }

    /**
     * The argument order is retrofit, retry, analytics, token expiration, dispatcher,
     * preconditions, matching the builder's constructor. The payment options factory differs: it
     * takes analytics and token expiration before retry.
     */
    public static PaymentMethodApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator paymentMethodEtagDecoratorConfig) {
        return new PaymentMethodApiBuilder(retrofit, retryDecorator, checkoutAnalytics, tokenExpirationDecorator, idErasingDispatcher, paymentMethodEtagDecoratorConfig);
    }

    @Override
    public PaymentMethodApiBuilder get() {
        // A provider that throws stops construction here. A null Retrofit from the provider makes
        // the builder's constructor throw when it calls create.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get(), this.tokenSettings.get(), this.errorConfig.get(), this.etagConfig.get());
    }
}
