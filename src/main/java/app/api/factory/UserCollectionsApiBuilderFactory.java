/*
 * Supplies UserCollectionsApiBuilder objects to the Dagger graph. Each get() reads its four
 * providers in the order retrofit, retry, token expiration, analytics. It passes them through
 * newInstance into the builder's constructor in that same order and returns a new builder each
 * time.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class UserCollectionsApiBuilderFactory implements Factory<UserCollectionsApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    /**
     * Its value reaches only the builder's withErrorHandling decorator.
     */
    private final dagger.internal.Provider<RetryDecorator> config;
    /**
     * Its value reaches only the builder's withTokenExpiration decorator.
     */
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    /**
     * Its value reaches only the builder's withCaching decorator.
     */
    private final dagger.internal.Provider<CheckoutAnalytics> settings;

    private UserCollectionsApiBuilderFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.settings = settingsProvider;
    }

    public static UserCollectionsApiBuilderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        return new UserCollectionsApiBuilderFactory(retrofitProvider, configProvider, tokenSettingsProvider, settingsProvider);
    }

    public static UserCollectionsApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, TokenExpirationDecorator tokenExpirationDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new UserCollectionsApiBuilder(retrofit, retryDecorator, tokenExpirationDecorator, checkoutAnalytics);
    }

    @Override
    public UserCollectionsApiBuilder get() {
        // A provider exception or a null Retrofit stops construction, and the exception reaches
        // the caller.
        return newInstance(this.retrofit.get(), this.config.get(), this.tokenSettings.get(), this.settings.get());
    }
}
