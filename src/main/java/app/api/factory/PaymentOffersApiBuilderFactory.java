/*
 * Supplies PaymentOffersApiBuilder objects to the Dagger graph. Six providers are stored at
 * creation, and each get() reads them all, left to right. It passes the values through newInstance
 * to the builder's constructor, which builds the base PaymentOffersApi at once. Every call returns
 * a new builder with no decorators applied, leaving the decorating to the caller.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class PaymentOffersApiBuilderFactory implements Factory<PaymentOffersApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    /**
     * Supplies the IdErasingDispatcher that the builder hands to both its erasing and submitted
     * error decorators.
     */
    private final dagger.internal.Provider<IdErasingDispatcher> errorConfig;
    /**
     * Supplies the PreconditionsFailedErrorHandlerDecorator, which the builder uses only in
     * withEtag.
     */
    private final dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfig;

    private PaymentOffersApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<IdErasingDispatcher> errorConfigProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.errorConfig = errorConfigProvider;
        this.etagConfig = etagConfigProvider;
    }

    /**
     * Parameters are in the same order as in newInstance and the builder's constructor: retrofit,
     * retry, analytics, token expiration, dispatcher, preconditions.
     */
    public static PaymentOffersApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<IdErasingDispatcher> errorConfigProvider, dagger.internal.Provider<PreconditionsFailedErrorHandlerDecorator> etagConfigProvider) {
        return new PaymentOffersApiBuilderFactory(retrofitProvider, configProvider, settingsProvider, tokenSettingsProvider, errorConfigProvider, etagConfigProvider);
    }

    public static PaymentOffersApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, IdErasingDispatcher idErasingDispatcher, PreconditionsFailedErrorHandlerDecorator paymentOffersEtagDecoratorConfig) {
        return new PaymentOffersApiBuilder(retrofit, retryDecorator, checkoutAnalytics, tokenExpirationDecorator, idErasingDispatcher, paymentOffersEtagDecoratorConfig);
    }

    @Override
    public PaymentOffersApiBuilder get() {
        // Each provider is asked once per call. An exception from any of them, or from
        // Retrofit.create in the builder, reaches the caller, and no builder is returned.
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get(), this.tokenSettings.get(), this.errorConfig.get(), this.etagConfig.get());
    }
}
