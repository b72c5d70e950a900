/*
 * Assembles a Retrofit instance through the static ApiModule.provideRetrofit from an OkHttpClient,
 * a ConverterFactory and a CallAdapterFactory. get() resolves the three dependencies and
 * newInstance throws a NullPointerException if the module returns null. The OkHttpClient it takes
 * is the type OkHttpClientProvider supplies. The Retrofit it returns is the input type of
 * ProductVideoApiProvider and RecommendationsApiProvider.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import serialization.ConverterFactory;

import calladapter.CallAdapterFactory;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ConverterFactory> converterProvider;

  private final Provider<CallAdapterFactory> callAdapterProvider;

  private RetrofitProvider(Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactory> converterProvider,
      Provider<CallAdapterFactory> callAdapterProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  public static RetrofitProvider create(Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactory> converterProvider,
      Provider<CallAdapterFactory> callAdapterProvider) {
    return new RetrofitProvider(clientProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit newInstance(OkHttpClient client, ConverterFactory converterFactory,
      CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(
        ApiModule.provideRetrofit(client, converterFactory, callAdapterFactory));
  }

  @Override
  public Retrofit get() {
    // The arguments are evaluated left to right: client, then converter factory, then call adapter
    // factory.
    return newInstance(clientProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }
}
