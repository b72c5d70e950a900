/*
 * Adapts NetworkModule.provideApiClient to Dagger's Factory interface for the main OkHttpClient.
 * The nine providers captured by create() are each queried on every get(), and their values are
 * passed by position to provideOkHttpClient, which forwards them unchanged. The factory keeps no
 * client of its own, so whether callers share one client depends on how this factory is scoped
 * where it is used.
 */
package app.di.factories;

import com.evtetra.common.network.akamai.bmp.interceptors.AkamaiHeaderInterceptor;

import app.network.SensitiveRequestMatcher;
import core.AuthInterceptor;
import core.CacheInterceptor;
import core.LocaleInterceptor;
import errors.ErrorInterceptor;
import interceptors.RetryInterceptor;
import interceptors.SessionInterceptor;
import logging.LoggingConfig;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final dagger.internal.Provider<AuthInterceptor> authInterceptorProvider;

  private final dagger.internal.Provider<LocaleInterceptor> localeInterceptorProvider;

  private final dagger.internal.Provider<CacheInterceptor> cacheInterceptorProvider;

  private final dagger.internal.Provider<RetryInterceptor> retryInterceptorProvider;

  /**
   * Holds the LoggingConfig rather than an interceptor. NetworkModule turns it into a
   * LoggingInterceptor when the client is built.
   */
  private final dagger.internal.Provider<LoggingConfig> loggingInterceptorProvider;

  private final dagger.internal.Provider<AkamaiHeaderInterceptor> akamaiInterceptorProvider;

  /**
   * Holds the SensitiveRequestMatcher, which NetworkModule pairs with the Akamai header
   * interceptor inside a SensitiveRequestInterceptor.
   */
  private final dagger.internal.Provider<SensitiveRequestMatcher> headerInterceptorProvider;

  private final dagger.internal.Provider<SessionInterceptor> sessionInterceptorProvider;

  private final dagger.internal.Provider<ErrorInterceptor> errorInterceptorProvider;

  private OkHttpClientFactory(dagger.internal.Provider<AuthInterceptor> authInterceptorProvider,
      dagger.internal.Provider<LocaleInterceptor> localeInterceptorProvider,
      dagger.internal.Provider<CacheInterceptor> cacheInterceptorProvider,
      dagger.internal.Provider<RetryInterceptor> retryInterceptorProvider,
      dagger.internal.Provider<LoggingConfig> loggingInterceptorProvider,
      dagger.internal.Provider<AkamaiHeaderInterceptor> akamaiInterceptorProvider,
      dagger.internal.Provider<SensitiveRequestMatcher> headerInterceptorProvider,
      dagger.internal.Provider<SessionInterceptor> sessionInterceptorProvider,
      dagger.internal.Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.localeInterceptorProvider = localeInterceptorProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.akamaiInterceptorProvider = akamaiInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // order. provideApiClient then rearranges the values into its own interceptor list, with retry
    // first and error last.
    return provideOkHttpClient(authInterceptorProvider.get(), localeInterceptorProvider.get(), cacheInterceptorProvider.get(), retryInterceptorProvider.get(), loggingInterceptorProvider.get(), akamaiInterceptorProvider.get(), headerInterceptorProvider.get(), sessionInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(dagger.internal.Provider<AuthInterceptor> authInterceptorProvider,
      dagger.internal.Provider<LocaleInterceptor> localeInterceptorProvider,
      dagger.internal.Provider<CacheInterceptor> cacheInterceptorProvider,
      dagger.internal.Provider<RetryInterceptor> retryInterceptorProvider,
      dagger.internal.Provider<LoggingConfig> loggingInterceptorProvider,
      dagger.internal.Provider<AkamaiHeaderInterceptor> akamaiInterceptorProvider,
      dagger.internal.Provider<SensitiveRequestMatcher> headerInterceptorProvider,
      dagger.internal.Provider<SessionInterceptor> sessionInterceptorProvider,
      dagger.internal.Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new OkHttpClientFactory(authInterceptorProvider, localeInterceptorProvider, cacheInterceptorProvider, retryInterceptorProvider, loggingInterceptorProvider, akamaiInterceptorProvider, headerInterceptorProvider, sessionInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      LocaleInterceptor localeInterceptor, CacheInterceptor cacheInterceptor,
      RetryInterceptor retryInterceptor, LoggingConfig loggingInterceptor,
      AkamaiHeaderInterceptor akamaiInterceptor, SensitiveRequestMatcher headerInterceptor,
      SessionInterceptor sessionInterceptor, ErrorInterceptor errorInterceptor) {
    // A null client from NetworkModule fails here with a NullPointerException. Any exception
    // thrown while NetworkUtils builds the client propagates to the caller of get().
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.provideApiClient(authInterceptor, localeInterceptor, cacheInterceptor, retryInterceptor, loggingInterceptor, akamaiInterceptor, headerInterceptor, sessionInterceptor, errorInterceptor));
  }
}
