/*
 * Provides UserOrderHistoryApiBuilder instances to the Dagger graph. On each get() the four
 * providers are read in the order retrofit, token expiration, retry, analytics. Those values go
 * unchanged through newInstance into the builder's constructor, so each call produces a new
 * builder.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class ApiWithConfigFactory implements Factory<UserOrderHistoryApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    /**
     * Here token expiration is the second argument, whereas the UserNicknameApiBuilder factory
     * takes it fourth, so take care when copying code between the two.
     */
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;

    private ApiWithConfigFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.tokenSettings = tokenSettingsProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    /**
     * The constructor is private, so this is how the graph builds the factory. All four provider
     * types differ, so a misordered call fails to compile rather than mixing up dependencies.
     */
    public static ApiWithConfigFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        return new ApiWithConfigFactory(retrofitProvider, tokenSettingsProvider, configProvider, settingsProvider);
    }

    public static UserOrderHistoryApiBuilder newInstance(Retrofit retrofit, TokenExpirationDecorator tokenExpirationDecorator, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new UserOrderHistoryApiBuilder(retrofit, tokenExpirationDecorator, retryDecorator, checkoutAnalytics);
    }

    @Override
    public UserOrderHistoryApiBuilder get() {
        return newInstance(this.retrofit.get(), this.tokenSettings.get(), this.config.get(), this.settings.get());
    }
}
