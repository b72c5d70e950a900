/*
 * Supplies a ShippingAddressApi: each get() resolves a ShippingAddressApiBuilder and passes it to
 * NetworkModule.provideShippingAddressApi, so the builder is fetched again on every call.
 */
package app.di.factories;

import app.api.factory.ShippingAddressApiBuilder;

import com.evtetra.restapi.ShippingAddressApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShippingAddressApiFactory implements Factory<ShippingAddressApi> {
  private final Provider<ShippingAddressApiBuilder> builderProvider;

  private ShippingAddressApiFactory(
      Provider<ShippingAddressApiBuilder> builderProvider
  ) {
    this.builderProvider = builderProvider;
  }

  public static ShippingAddressApiFactory create(
      Provider<ShippingAddressApiBuilder> builderProvider) {
    return new ShippingAddressApiFactory(builderProvider);
  }

  public static ShippingAddressApi proxyProvideShippingAddressApi(ShippingAddressApiBuilder builder) {
    // Throws NullPointerException if NetworkModule returns null, so consumers never see a null
    // API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideShippingAddressApi(builder));
  }

  @Override
  public ShippingAddressApi get() {
    return proxyProvideShippingAddressApi(builderProvider.get());
  }
}
