/*
 * Adapts NetworkModule.provideRetrofit to Dagger's Factory interface for the main Retrofit. get()
 * pulls an OkHttpClient, the JsonConverterFactory, the GsonConverterFactory and the call adapter
 * factory from their providers and passes them straight through.
 */
package app.di.factories;

import core.JsonConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final dagger.internal.Provider<OkHttpClient> okHttpClientProvider;

  private final dagger.internal.Provider<JsonConverterFactory> jsonConverterProvider;

  private final dagger.internal.Provider<GsonConverterFactory> converterProvider;

  private final dagger.internal.Provider<RxJava3CallAdapterFactory> callAdapterProvider;

  private RetrofitFactory(dagger.internal.Provider<OkHttpClient> okHttpClientProvider,
      dagger.internal.Provider<JsonConverterFactory> jsonConverterProvider,
      dagger.internal.Provider<GsonConverterFactory> converterProvider,
      dagger.internal.Provider<RxJava3CallAdapterFactory> callAdapterProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // The two converter factories keep this order all the way to the Retrofit builder, where the
    // JSON converter is registered ahead of the Gson one. Swapping them would change which
    // converter handles each type.
    return provideRetrofit(okHttpClientProvider.get(), jsonConverterProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static RetrofitFactory create(dagger.internal.Provider<OkHttpClient> okHttpClientProvider,
      dagger.internal.Provider<JsonConverterFactory> jsonConverterProvider,
      dagger.internal.Provider<GsonConverterFactory> converterProvider,
      dagger.internal.Provider<RxJava3CallAdapterFactory> callAdapterProvider) {
    return new RetrofitFactory(okHttpClientProvider, jsonConverterProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient apiOkHttpClient,
      JsonConverterFactory jsonConverterFactory, GsonConverterFactory oxygenConverterFactory,
      RxJava3CallAdapterFactory callAdapterFactory) {
    // checkNotNullFromProvides throws a NullPointerException on a null Retrofit. A failure during
    // building, such as a malformed base URL, propagates from NetworkModule.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofit(apiOkHttpClient, jsonConverterFactory, oxygenConverterFactory, callAdapterFactory));
  }
}
