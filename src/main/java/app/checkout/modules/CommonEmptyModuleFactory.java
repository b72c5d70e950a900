/*
 * Builds CommonEmptyModuleCreator objects for dependency injection. get() asks the provider for a
 * CommonEmptyModule and wraps it in a new creator. getInstance() returns a shared factory whose
 * provider is createInstance, so each of its get() calls produces a fresh module and a fresh
 * creator.
 */
package app.checkout.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonEmptyModuleFactory implements Factory<CommonEmptyModule.CommonEmptyModuleCreator> {
  private final Provider<CommonEmptyModule> provider;

  private CommonEmptyModuleFactory(Provider<CommonEmptyModule> provider) {
    this.provider = provider;
  }

  public static CommonEmptyModuleFactory create(Provider<CommonEmptyModule> provider) {
    return new CommonEmptyModuleFactory(provider);
  }

  public static CommonEmptyModule.CommonEmptyModuleCreator newInstance(
      CommonEmptyModule commonEmptyModule) {
    return new CommonEmptyModule.CommonEmptyModuleCreator(commonEmptyModule);
  }

  @Override
  public CommonEmptyModule.CommonEmptyModuleCreator get() {
    return newInstance(provider.get());
  }

  public static CommonEmptyModuleFactory getInstance() {
    return CommonEmptyModuleFactory.InstanceHolder.INSTANCE;
  }

  public static CommonEmptyModule createInstance() {
    return new CommonEmptyModule();
  }

  /**
   * Holder idiom: INSTANCE is created the first time getInstance() touches this class, which the
   * JVM does once and thread-safely.
   */
  private static final class InstanceHolder {
    static final CommonEmptyModuleFactory INSTANCE = new CommonEmptyModuleFactory(CommonEmptyModuleFactory::createInstance);
  }
}
