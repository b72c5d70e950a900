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

/**
 * Supplies the OkHttpClient built by NetworkModule.provideApiClient. It holds one provider per
 * input, so nothing is created until get() runs.
 */
public final class OkHttpClientFactory implements br0.e_2<OkHttpClient> {
  private final br0.j_2<AuthInterceptor> authInterceptorProvider;

  private final br0.j_2<LocaleInterceptor> localeInterceptorProvider;

  private final br0.j_2<CacheInterceptor> cacheInterceptorProvider;

  private final br0.j_2<RetryInterceptor> retryInterceptorProvider;

  /**
   * Supplies a LoggingConfig. NetworkModule turns its logging level into a LoggingInterceptor.
   */
  private final br0.j_2<LoggingConfig> loggingInterceptorProvider;

  private final br0.j_2<AkamaiHeaderInterceptor> akamaiInterceptorProvider;

  /**
   * Supplies the SensitiveRequestMatcher that NetworkModule pairs with the Akamai interceptor
   * inside a SensitiveRequestInterceptor.
   */
  private final br0.j_2<SensitiveRequestMatcher> headerInterceptorProvider;

  private final br0.j_2<SessionInterceptor> sessionInterceptorProvider;

  private final br0.j_2<ErrorInterceptor> errorInterceptorProvider;

  private OkHttpClientFactory(br0.j_2<AuthInterceptor> authInterceptorProvider,
      br0.j_2<LocaleInterceptor> localeInterceptorProvider,
      br0.j_2<CacheInterceptor> cacheInterceptorProvider,
      br0.j_2<RetryInterceptor> retryInterceptorProvider,
      br0.j_2<LoggingConfig> loggingInterceptorProvider,
      br0.j_2<AkamaiHeaderInterceptor> akamaiInterceptorProvider,
      br0.j_2<SensitiveRequestMatcher> headerInterceptorProvider,
      br0.j_2<SessionInterceptor> sessionInterceptorProvider,
      br0.j_2<ErrorInterceptor> errorInterceptorProvider) {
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
    // Every get() reads all nine providers and builds through NetworkModule again. This factory
    // keeps no instance of its own.
    return provideOkHttpClient(authInterceptorProvider.get(), localeInterceptorProvider.get(), cacheInterceptorProvider.get(), retryInterceptorProvider.get(), loggingInterceptorProvider.get(), akamaiInterceptorProvider.get(), headerInterceptorProvider.get(), sessionInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(br0.j_2<AuthInterceptor> authInterceptorProvider,
      br0.j_2<LocaleInterceptor> localeInterceptorProvider,
      br0.j_2<CacheInterceptor> cacheInterceptorProvider,
      br0.j_2<RetryInterceptor> retryInterceptorProvider,
      br0.j_2<LoggingConfig> loggingInterceptorProvider,
      br0.j_2<AkamaiHeaderInterceptor> akamaiInterceptorProvider,
      br0.j_2<SensitiveRequestMatcher> headerInterceptorProvider,
      br0.j_2<SessionInterceptor> sessionInterceptorProvider,
      br0.j_2<ErrorInterceptor> errorInterceptorProvider) {
    return new OkHttpClientFactory(authInterceptorProvider, localeInterceptorProvider, cacheInterceptorProvider, retryInterceptorProvider, loggingInterceptorProvider, akamaiInterceptorProvider, headerInterceptorProvider, sessionInterceptorProvider, errorInterceptorProvider);
  }

  /**
   * Arguments are forwarded in the same order to NetworkModule.provideApiClient, which decides the
   * interceptor order of the client.
   */
  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      LocaleInterceptor localeInterceptor, CacheInterceptor cacheInterceptor,
      RetryInterceptor retryInterceptor, LoggingConfig loggingInterceptor,
      AkamaiHeaderInterceptor akamaiInterceptor, SensitiveRequestMatcher headerInterceptor,
      SessionInterceptor sessionInterceptor, ErrorInterceptor errorInterceptor) {
    return br0.i_2.d(NetworkModule.provideApiClient(authInterceptor, localeInterceptor, cacheInterceptor, retryInterceptor, loggingInterceptor, akamaiInterceptor, headerInterceptor, sessionInterceptor, errorInterceptor));
  }
}
