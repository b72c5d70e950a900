package app.di.factories;

import app.api.factory.ShippingOptionApiBuilder;

/**
 * Supplies ShippingOptionApi from NetworkModule. Only the builder provider is held, so the builder
 * is fetched on every get() rather than at construction.
 */
public final class ShippingOptionApiFactory implements injection.Factory<com.evtetra.restapi.ShippingOptionApi> {
  private final injection.Provider<ShippingOptionApiBuilder> retrofitProvider;

  private ShippingOptionApiFactory(injection.Provider<ShippingOptionApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ShippingOptionApiFactory create(
      injection.Provider<ShippingOptionApiBuilder> retrofitProvider) {
    return new ShippingOptionApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.ShippingOptionApi provideShippingOptionApi(
      ShippingOptionApiBuilder retrofit) {
    return injection.NonNullChecker.checkNotNull(NetworkModule.provideShippingOptionApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.ShippingOptionApi get() {
    // No instance is kept here, so each call reaches NetworkModule again.
    return provideShippingOptionApi(retrofitProvider.get());
  }
}
