package app.di.factories;

import core.JsonConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the main Retrofit from NetworkModule.provideRetrofit. The client, both converter
 * factories and the call adapter factory are read from providers on every get().
 */
public final class RetrofitFactory implements br0.e_2<Retrofit> {
  private final br0.j_2<OkHttpClient> okHttpClientProvider;

  private final br0.j_2<JsonConverterFactory> jsonConverterProvider;

  private final br0.j_2<t01.a_2> converterProvider;

  private final br0.j_2<s01.h_2> callAdapterProvider;

  private RetrofitFactory(br0.j_2<OkHttpClient> okHttpClientProvider,
      br0.j_2<JsonConverterFactory> jsonConverterProvider,
      br0.j_2<t01.a_2> converterProvider,
      br0.j_2<s01.h_2> callAdapterProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get(), jsonConverterProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static RetrofitFactory create(br0.j_2<OkHttpClient> okHttpClientProvider,
      br0.j_2<JsonConverterFactory> jsonConverterProvider,
      br0.j_2<t01.a_2> converterProvider,
      br0.j_2<s01.h_2> callAdapterProvider) {
    return new RetrofitFactory(okHttpClientProvider, jsonConverterProvider, converterProvider, callAdapterProvider);
  }

  /**
   * NetworkModule adds the JSON converter before the oxygen one, so the Retrofit built here tries
   * JSON first.
   */
  public static Retrofit provideRetrofit(OkHttpClient apiOkHttpClient,
      JsonConverterFactory jsonConverterFactory, t01.a_2 oxygenConverterFactory,
      s01.h_2 callAdapterFactory) {
    return br0.i_2.d(NetworkModule.provideRetrofit(apiOkHttpClient, jsonConverterFactory, oxygenConverterFactory, callAdapterFactory));
  }
}
