package app.di.factories;

import app.api.factory.SpecialFinancingApiBuilder;

/**
 * Supplies SpecialFinancingApi from NetworkModule using its own builder type. The builder is
 * fetched on each get(), never at construction.
 */
public final class SpecialFinancingApiFactory implements injection.Factory<com.evtetra.restapi.SpecialFinancingApi> {
  private final injection.Provider<SpecialFinancingApiBuilder> retrofitProvider;

  private SpecialFinancingApiFactory(injection.Provider<SpecialFinancingApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SpecialFinancingApiFactory create(
      injection.Provider<SpecialFinancingApiBuilder> retrofitProvider) {
    return new SpecialFinancingApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.SpecialFinancingApi provideSpecialFinancingApi(
      SpecialFinancingApiBuilder retrofit) {
    return injection.NonNullChecker.checkNotNull(NetworkModule.provideSpecialFinancingApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.SpecialFinancingApi get() {
    // Nothing is cached here, so each call reaches NetworkModule again.
    return provideSpecialFinancingApi(retrofitProvider.get());
  }
}
