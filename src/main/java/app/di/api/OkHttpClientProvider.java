/*
 * Builds an OkHttpClient through the static ApiModule.provideOkHttpClient from a
 * RequestInterceptor, a ConnectionConfig and a SecurityConfig. get() resolves the three
 * dependencies and passes them to newInstance, which throws a NullPointerException if the module
 * returns null. No client is cached here; each get() calls the module again.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import interceptors.RequestInterceptor;

import connection.ConnectionConfig;

import security.SecurityConfig;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<ConnectionConfig> connectionProvider;

  private final Provider<SecurityConfig> securityProvider;

  private OkHttpClientProvider(Provider<RequestInterceptor> interceptorProvider,
      Provider<ConnectionConfig> connectionProvider, Provider<SecurityConfig> securityProvider) {
    this.interceptorProvider = interceptorProvider;
    this.connectionProvider = connectionProvider;
    this.securityProvider = securityProvider;
  }

  public static OkHttpClientProvider create(Provider<RequestInterceptor> interceptorProvider,
      Provider<ConnectionConfig> connectionProvider, Provider<SecurityConfig> securityProvider) {
    return new OkHttpClientProvider(interceptorProvider, connectionProvider, securityProvider);
  }

  /**
   * Builds a client from dependencies that are already resolved, without going through any
   * provider.
   */
  public static OkHttpClient newInstance(RequestInterceptor interceptor, ConnectionConfig connection,
      SecurityConfig security) {
    return Preconditions.checkNotNull(
        ApiModule.provideOkHttpClient(interceptor, connection, security));
  }

  @Override
  public OkHttpClient get() {
    // The providers are queried left to right: interceptor, then connection, then security.
    return newInstance(interceptorProvider.get(), connectionProvider.get(), securityProvider.get());
  }
}
