package app.di.factories;

import app.checkout4.CheckoutConfig;

/**
 * A field-less source of CheckoutConfig from ModuleProviders.provideDefaultConfig. All callers of
 * create() share one instance.
 */
public final class ServiceProviderFactory implements injection.Factory<CheckoutConfig> {
  @Override
  public CheckoutConfig get() {
    return provideService();
  }

  public static ServiceProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CheckoutConfig provideService() {
    return injection.NonNullChecker.checkNotNull(ModuleProviders.provideDefaultConfig());
  }

  private static final class SingletonHolder {
    static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();
  }
}
