/*
 * Supplies a ServiceUtilitiesApi: each get() resolves a ServiceUtilitiesApiBuilder and asks
 * NetworkModule.provideServiceUtilitiesApi to build the API from it, with nothing cached between
 * calls.
 */
package app.di.factories;

import app.api.factory.ServiceUtilitiesApiBuilder;

import com.evtetra.restapi.ServiceUtilitiesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceUtilitiesApiFactory implements Factory<ServiceUtilitiesApi> {
  private final Provider<ServiceUtilitiesApiBuilder> builderProvider;

  private ServiceUtilitiesApiFactory(
      Provider<ServiceUtilitiesApiBuilder> builderProvider
  ) {
    this.builderProvider = builderProvider;
  }

  public static ServiceUtilitiesApiFactory create(
      Provider<ServiceUtilitiesApiBuilder> builderProvider) {
    return new ServiceUtilitiesApiFactory(builderProvider);
  }

  public static ServiceUtilitiesApi proxyProvideServiceUtilitiesApi(
      ServiceUtilitiesApiBuilder builder) {
    // A null API from NetworkModule becomes a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideServiceUtilitiesApi(builder));
  }

  @Override
  public ServiceUtilitiesApi get() {
    return proxyProvideServiceUtilitiesApi(builderProvider.get());
  }
}
