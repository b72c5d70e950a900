package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import app.checkout4.CheckoutFormBuilder;
import remote.DataService;
import remote.ServiceConfig;
import app.checkout4.StatusRequest;

/**
 * Builds DataService<StatusRequest> through ServiceModuleProviders.createCardService.
 */
public final class CardDataServiceFactory implements e_2<DataService<StatusRequest>> {
  private final j_2<CheckoutFormBuilder> cardDataSource;

  private final j_2<ServiceConfig> cardDataConfig;

  private CardDataServiceFactory(j_2<CheckoutFormBuilder> cardDataSource,
      j_2<ServiceConfig> cardDataConfig) {
    this.cardDataSource = cardDataSource;
    this.cardDataConfig = cardDataConfig;
  }

  @Override
  public DataService<StatusRequest> get() {
    // cardDataSource is passed unresolved, as the javax.inject.Provider that createCardService expects, while
    // cardDataConfig is resolved now. The config is therefore fixed per service, but the builder
    // is not.
    return i_2.d(ServiceModuleProviders.createCardService(cardDataSource, cardDataConfig.get()));
  }

  public static CardDataServiceFactory create(
      j_2<CheckoutFormBuilder> cardDataSource, j_2<ServiceConfig> cardDataConfig) {
    return new CardDataServiceFactory(cardDataSource, cardDataConfig);
  }

  /** Proxies {@link ServiceModuleProviders#createCardService(javax.inject.Provider, ServiceConfig)}. */
  public static DataService<StatusRequest> proxyCreateCardService(
      javax.inject.Provider<CheckoutFormBuilder> configurator, ServiceConfig config) {
    return i_2.d(ServiceModuleProviders.createCardService(configurator, config));
  }
}
