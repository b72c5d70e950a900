/*
 * Supplies a CheckoutConfig from ModuleProviders.provideDefaultConfig, which needs no inputs.
 * create() returns one shared instance, created once by class initialization on first use of the
 * holder.
 */
package app.di.factories;

import app.checkout4.CheckoutConfig;

public final class ServiceProviderFactory implements dagger.internal.Factory<CheckoutConfig> {
  @Override
  public CheckoutConfig get() {
    return provideService();
  }

  public static ServiceProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CheckoutConfig provideService() {
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders.provideDefaultConfig());
  }

  private static final class SingletonHolder {
    static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();
  }
}
