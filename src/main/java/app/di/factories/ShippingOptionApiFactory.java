/*
 * Supplies a ShippingOptionApi by passing a ShippingOptionApiBuilder to
 * NetworkModule.provideShippingOptionApi. The builder provider is read only on get(), and each
 * call runs the module method again, since this class keeps no API object.
 */
package app.di.factories;

import app.api.factory.ShippingOptionApiBuilder;

public final class ShippingOptionApiFactory implements dagger.internal.Factory<com.evtetra.restapi.ShippingOptionApi> {
  private final dagger.internal.Provider<ShippingOptionApiBuilder> retrofitProvider;

  private ShippingOptionApiFactory(dagger.internal.Provider<ShippingOptionApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ShippingOptionApiFactory create(
      dagger.internal.Provider<ShippingOptionApiBuilder> retrofitProvider) {
    return new ShippingOptionApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.ShippingOptionApi provideShippingOptionApi(
      ShippingOptionApiBuilder retrofit) {
    // A null from the module ends in a NullPointerException from checkNotNull.
    return dagger.internal.Preconditions.checkNotNull(NetworkModule.provideShippingOptionApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.ShippingOptionApi get() {
    return provideShippingOptionApi(retrofitProvider.get());
  }
}
