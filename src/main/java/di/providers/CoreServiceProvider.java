/*
 * Stateless factory that returns the CoreService exposed by ProductDetailDependencies.INSTANCE.
 * checkNotNullFromProvides throws if that service is null, so get never returns null.
 */
package di.providers;

import productservices.CoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreServiceProvider implements Factory<CoreService> {
  @Override
  public CoreService get() {
    return provide();
  }

  public static CoreServiceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoreService provide() {
    return Preconditions.checkNotNullFromProvides(ProductDetailDependencies.INSTANCE.coreService());
  }

  /**
   * Lazily built shared instance.
   */
  private static final class InstanceHolder {
    static final CoreServiceProvider INSTANCE = new CoreServiceProvider();
  }
}
