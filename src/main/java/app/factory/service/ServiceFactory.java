package app.factory.service;

import app.network.NetworkClient;
import app.services.ServiceApi;

import br0.e_2;
import br0.i_2;
import br0.j_2;

public final class ServiceFactory implements e_2<ServiceApi> {
  private final ServiceModule factory;

  private final j_2<NetworkClient> provider;

  private ServiceFactory(ServiceModule factory, j_2<NetworkClient> provider) {
    this.factory = factory;
    this.provider = provider;
  }

  public static ServiceFactory create(ServiceModule factory,
      j_2<NetworkClient> provider) {
    return new ServiceFactory(factory, provider);
  }

  public static ServiceApi newInstance(ServiceModule factory,
      NetworkClient client) {
    // The module's result passes through i_2.d before it is returned.
    return i_2.d(factory.provideServiceApi(client));
  }

  @Override
  public ServiceApi get() {
    // The module is held directly. Only the network client is resolved, once per get().
    return newInstance(factory, provider.get());
  }
}
