package app.di.factories;

import app.checkout4.CheckoutFormBuilder;
import remote.DataService;
import remote.ServiceConfig;
import app.checkout4.StatusRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds DataService<StatusRequest> through ServiceModuleProviders.createCardService.
 */
public final class CardDataServiceFactory implements Factory<DataService<StatusRequest>> {
  private final Provider<CheckoutFormBuilder> cardDataSource;

  private final Provider<ServiceConfig> cardDataConfig;

  private CardDataServiceFactory(Provider<CheckoutFormBuilder> cardDataSource,
      Provider<ServiceConfig> cardDataConfig) {
    this.cardDataSource = cardDataSource;
    this.cardDataConfig = cardDataConfig;
  }

  @Override
  public DataService<StatusRequest> get() {
    // cardDataSource is passed unresolved, as the javax.inject.Provider that createCardService expects, while
    // cardDataConfig is resolved now. The config is therefore fixed per service, but the builder
    // is not.
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.createCardService(cardDataSource, cardDataConfig.get()));
  }

  public static CardDataServiceFactory create(
      Provider<CheckoutFormBuilder> cardDataSource, Provider<ServiceConfig> cardDataConfig) {
    return new CardDataServiceFactory(cardDataSource, cardDataConfig);
  }

  /** Proxies {@link ServiceModuleProviders#createCardService(javax.inject.Provider, ServiceConfig)}. */
  public static DataService<StatusRequest> proxyCreateCardService(
      javax.inject.Provider<CheckoutFormBuilder> configurator, ServiceConfig config) {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.createCardService(configurator, config));
  }
}
