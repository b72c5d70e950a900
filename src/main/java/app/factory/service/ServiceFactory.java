/*
 * Provides ServiceApi for dependency injection by delegating to ServiceModule.provideServiceApi
 * with a NetworkClient taken from a provider. The module instance is held directly and reused
 * across get() calls.
 */
package app.factory.service;

import app.network.NetworkClient;
import app.services.ServiceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<ServiceApi> {
  private final ServiceModule factory;

  private final Provider<NetworkClient> provider;

  private ServiceFactory(ServiceModule factory, Provider<NetworkClient> provider) {
    this.factory = factory;
    this.provider = provider;
  }

  public static ServiceFactory create(ServiceModule factory,
      Provider<NetworkClient> provider) {
    return new ServiceFactory(factory, provider);
  }

  /**
   * If provideServiceApi returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of returning null.
   */
  public static ServiceApi newInstance(ServiceModule factory,
      NetworkClient client) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(factory.provideServiceApi(client));
  }

  @Override
  public ServiceApi get() {
    return newInstance(factory, provider.get());
  }
}
