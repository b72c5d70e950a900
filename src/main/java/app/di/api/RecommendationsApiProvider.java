package app.di.api;

import inject.Factory;
import inject.NonNullChecker;
import inject.Provider;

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

  /**
   * Static path for callers holding a Retrofit directly; the ApiModule result passes through
   * NonNullChecker before return.
   */
  public static RecommendationsApi newInstance(Retrofit retrofit) {
    return NonNullChecker.checkNotNull(ApiModule.provideRecommendationsApi(retrofit));
  }

  @Override
  public RecommendationsApi get() {
    return newInstance(retrofitProvider.get());
  }
}
