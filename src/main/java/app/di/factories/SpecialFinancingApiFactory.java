/*
 * Supplies a SpecialFinancingApi by passing a SpecialFinancingApiBuilder to
 * NetworkModule.provideSpecialFinancingApi. Nothing runs at creation. The builder is fetched from
 * its provider inside get(), and every call goes back to the module method, since no API object is
 * stored here.
 */
package app.di.factories;

import app.api.factory.SpecialFinancingApiBuilder;

public final class SpecialFinancingApiFactory implements dagger.internal.Factory<com.evtetra.restapi.SpecialFinancingApi> {
  private final dagger.internal.Provider<SpecialFinancingApiBuilder> retrofitProvider;

  private SpecialFinancingApiFactory(dagger.internal.Provider<SpecialFinancingApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SpecialFinancingApiFactory create(
      dagger.internal.Provider<SpecialFinancingApiBuilder> retrofitProvider) {
    return new SpecialFinancingApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.SpecialFinancingApi provideSpecialFinancingApi(
      SpecialFinancingApiBuilder retrofit) {
    // checkNotNull throws NullPointerException on a null SpecialFinancingApi.
    return dagger.internal.Preconditions.checkNotNull(NetworkModule.provideSpecialFinancingApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.SpecialFinancingApi get() {
    return provideSpecialFinancingApi(retrofitProvider.get());
  }
}
