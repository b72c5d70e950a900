/*
 * Assembles the default Retrofit instance from ten network collaborators: the base URL, converter
 * and call-adapter factories, a client factory, and logging, auth and Akamai header interceptors.
 * It also takes a sensitive-request matcher, a callback executor and a call factory. get()
 * resolves each provider in field order on every call. It forwards the values through the static
 * provide to NetworkModule.provideDefaultRetrofit, which must not return null. Nothing is cached
 * here, so each get() asks the module again.
 */
package app.di.factories;

import com.evtetra.common.network.akamai.bmp.interceptors.AkamaiHeaderInterceptor;

import app.network.SensitiveRequestMatcher;
import auth.AuthInterceptor;
import calls.CallFactory;
import converters.ConverterFactory;
import core.CallAdapterFactory;
import core.ClientFactory;
import core.LoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import endpoints.BaseUrl;
import executors.CallbackExecutor;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
    /**
     * Each field supplies one provide argument; they are read only inside get(), never in the
     * constructor, so building the factory resolves no dependency.
     */
    private final Provider<BaseUrl> baseUrlProvider;

    private final Provider<ConverterFactory> converterProvider;

    private final Provider<CallAdapterFactory> callAdapterProvider;

    private final Provider<ClientFactory> clientProvider;

    private final Provider<LoggingInterceptor> loggingProvider;

    private final Provider<AuthInterceptor> authProvider;

    private final Provider<AkamaiHeaderInterceptor> akamaiProvider;

    /**
     * Supplies the SensitiveRequestMatcher, passed to provideDefaultRetrofit as its eighth
     * argument.
     */
    private final Provider<SensitiveRequestMatcher> cacheProvider;

    private final Provider<CallbackExecutor> executorProvider;

    /**
     * Supplies the CallFactory, passed last; in provide the matching parameter is called client.
     */
    private final Provider<CallFactory> factoryProvider;

    private RetrofitProvider(Provider<BaseUrl> baseUrlProvider,
                             Provider<ConverterFactory> converterProvider,
                             Provider<CallAdapterFactory> callAdapterProvider,
                             Provider<ClientFactory> clientProvider,
                             Provider<LoggingInterceptor> loggingProvider,
                             Provider<AuthInterceptor> authProvider,
                             Provider<AkamaiHeaderInterceptor> akamaiProvider,
                             Provider<SensitiveRequestMatcher> cacheProvider,
                             Provider<CallbackExecutor> executorProvider,
                             Provider<CallFactory> factoryProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.converterProvider = converterProvider;
        this.callAdapterProvider = callAdapterProvider;
        this.clientProvider = clientProvider;
        this.loggingProvider = loggingProvider;
        this.authProvider = authProvider;
        this.akamaiProvider = akamaiProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * This is the only way to build the factory, since the constructor is private; it stores the
     * providers without calling them.
     */
    public static RetrofitProvider create(Provider<BaseUrl> baseUrlProvider,
                                          Provider<ConverterFactory> converterProvider,
                                          Provider<CallAdapterFactory> callAdapterProvider,
                                          Provider<ClientFactory> clientProvider,
                                          Provider<LoggingInterceptor> loggingProvider,
                                          Provider<AuthInterceptor> authProvider,
                                          Provider<AkamaiHeaderInterceptor> akamaiProvider,
                                          Provider<SensitiveRequestMatcher> cacheProvider,
                                          Provider<CallbackExecutor> executorProvider,
                                          Provider<CallFactory> factoryProvider) {
        return new RetrofitProvider(baseUrlProvider, converterProvider, callAdapterProvider, clientProvider, loggingProvider, authProvider, akamaiProvider, cacheProvider, executorProvider, factoryProvider);
    }

    /**
     * Parameter names do not follow the types: factory is the CallAdapterFactory, provider the
     * ClientFactory and client the CallFactory. Go by position, and keep this order identical to
     * provideDefaultRetrofit's.
     */
    public static Retrofit provide(BaseUrl baseUrl,
                                   ConverterFactory converter,
                                   CallAdapterFactory factory,
                                   ClientFactory provider,
                                   LoggingInterceptor logging,
                                   AuthInterceptor authInterceptor,
                                   AkamaiHeaderInterceptor akamaiInterceptor,
                                   SensitiveRequestMatcher matcher,
                                   CallbackExecutor executor,
                                   CallFactory client) {
        // Any null from provideDefaultRetrofit becomes a NullPointerException from
        // checkNotNullFromProvides, so get() never hands out a null Retrofit.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideDefaultRetrofit(baseUrl, converter, factory, provider, logging, authInterceptor, akamaiInterceptor, matcher, executor, client));
    }

    @Override
    public Retrofit get() {
        // Providers are read in the same order as provide's parameters; each read may yield a new
        // dependency object, depending on how that provider is bound.
        return provide(baseUrlProvider.get(),
                converterProvider.get(),
                callAdapterProvider.get(),
                clientProvider.get(),
                loggingProvider.get(),
                authProvider.get(),
                akamaiProvider.get(),
                cacheProvider.get(),
                executorProvider.get(),
                factoryProvider.get());
    }
}
