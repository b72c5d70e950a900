/*
 * Feeds PaymentMethodTokenizationSessionApiBuilder objects to the Dagger graph from five providers
 * that are stored when the factory is created. Each get() reads every provider once, left to
 * right, and hands the values to newInstance. newInstance calls the builder's constructor with the
 * same argument order, so every call yields a fresh builder.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import app.checkout.cart.HeadersPredicate;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class ApiCacheBundleFactory implements Factory<PaymentMethodTokenizationSessionApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    private final dagger.internal.Provider<RetryDecorator> config;
    /**
     * This is the only factory in this package that also carries a HeadersPredicate, which becomes
     * the builder's last constructor argument.
     */
    private final dagger.internal.Provider<HeadersPredicate> headersPredicate;

    private ApiCacheBundleFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<HeadersPredicate> headersPredicateProvider) {
        this.retrofit = retrofitProvider;
        this.settings = settingsProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.config = configProvider;
        this.headersPredicate = headersPredicateProvider;
    }

    /**
     * This is the only way to obtain the factory, since the constructor is private. The order here
     * (retrofit, analytics, token expiration, retry, headers) is the order that get() and
     * newInstance keep as well.
     */
    public static ApiCacheBundleFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<HeadersPredicate> headersPredicateProvider) {
        return new ApiCacheBundleFactory(retrofitProvider, settingsProvider, tokenSettingsProvider, configProvider, headersPredicateProvider);
    }

    /**
     * get() also goes through this method, so a change to how the builder is constructed belongs
     * here only.
     */
    public static PaymentMethodTokenizationSessionApiBuilder newInstance(Retrofit retrofit, CheckoutAnalytics checkoutAnalytics, TokenExpirationDecorator tokenExpirationDecorator, RetryDecorator retryDecorator, HeadersPredicate headersPredicate) {
        return new PaymentMethodTokenizationSessionApiBuilder(retrofit, checkoutAnalytics, tokenExpirationDecorator, retryDecorator, headersPredicate);
    }

    @Override
    public PaymentMethodTokenizationSessionApiBuilder get() {
        return newInstance(this.retrofit.get(), this.settings.get(), this.tokenSettings.get(), this.config.get(), this.headersPredicate.get());
    }
}
