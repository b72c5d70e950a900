/*
 * Builds a UserAttributesApiBuilder for the Dagger graph from just two providers, a Retrofit and a
 * RetryDecorator. It reads both anew on each get() and passes them through newInstance to the
 * builder's constructor.
 */
package app.api.factory;

import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;

public final class ApiConfigFactory implements Factory<UserAttributesApiBuilder> {
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<RetryDecorator> config;

    private ApiConfigFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
    }

    public static ApiConfigFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider) {
        return new ApiConfigFactory(retrofitProvider, configProvider);
    }

    public static UserAttributesApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator) {
        return new UserAttributesApiBuilder(retrofit, retryDecorator);
    }

    @Override
    public UserAttributesApiBuilder get() {
        // Each call constructs a new builder. Whether the Retrofit and retry objects are shared
        // depends on how those providers are bound.
        return newInstance(this.retrofit.get(), this.config.get());
    }
}
