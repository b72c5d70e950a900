/*
 * Creates a RecommendationsApi from a Retrofit instance through the static
 * ApiModule.provideRecommendationsApi, so no module instance is held. get() resolves Retrofit on
 * every call, and newInstance throws a NullPointerException if the module returns null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evtetra.api.RecommendationsApi;

import retrofit2.Retrofit;

public final class RecommendationsApiProvider implements Factory<RecommendationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private RecommendationsApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RecommendationsApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new RecommendationsApiProvider(retrofitProvider);
  }

  public static RecommendationsApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.provideRecommendationsApi(retrofit));
  }

  @Override
  public RecommendationsApi get() {
    return newInstance(retrofitProvider.get());
  }
}
