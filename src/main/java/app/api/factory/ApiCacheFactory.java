/*
 * Provides UserNicknameApiBuilder instances. The four stored providers are queried on each get(),
 * and their results are passed to newInstance and from there into the builder's constructor, in
 * the order retrofit, analytics, retry, token expiration. No state beyond the providers is kept,
 * so every get() builds a new builder.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;

public final class ApiCacheFactory implements Factory<UserNicknameApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;
    private final dagger.internal.Provider<RetryDecorator> config;
    /**
     * config supplies the RetryDecorator and settings supplies the CheckoutAnalytics; get() and
     * newInstance depend on this pairing.
     */
    private final dagger.internal.Provider<TokenExpirationDecorator> tokenSettings;

    private ApiCacheFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        this.retrofit = retrofitProvider;
        this.settings = settingsProvider;
        this.config = configProvider;
        this.tokenSettings = tokenSettingsProvider;
    }

    public static ApiCacheFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<TokenExpirationDecorator> tokenSettingsProvider) {
        return new ApiCacheFactory(retrofitProvider, settingsProvider, configProvider, tokenSettingsProvider);
    }

    public static UserNicknameApiBuilder newInstance(Retrofit retrofit, CheckoutAnalytics checkoutAnalytics, RetryDecorator retryDecorator, TokenExpirationDecorator tokenExpirationDecorator) {
        return new UserNicknameApiBuilder(retrofit, checkoutAnalytics, retryDecorator, tokenExpirationDecorator);
    }

    @Override
    public UserNicknameApiBuilder get() {
        // Provider.get() is called in argument order on every request. If one of them throws, no
        // builder is built and the exception reaches the caller.
        return newInstance(this.retrofit.get(), this.settings.get(), this.config.get(), this.tokenSettings.get());
    }
}
