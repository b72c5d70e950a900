package app.checkout.modules;

import br0.e_2;
import br0.j_2;

public final class CommonEmptyModuleFactory implements e_2<CommonEmptyModule.CommonEmptyModuleCreator> {
  private final j_2<CommonEmptyModule> provider;

  private CommonEmptyModuleFactory(j_2<CommonEmptyModule> provider) {
    this.provider = provider;
  }

  public static CommonEmptyModuleFactory create(j_2<CommonEmptyModule> provider) {
    return new CommonEmptyModuleFactory(provider);
  }

  public static CommonEmptyModule.CommonEmptyModuleCreator newInstance(
      CommonEmptyModule commonEmptyModule) {
    return new CommonEmptyModule.CommonEmptyModuleCreator(commonEmptyModule);
  }

  @Override
  public CommonEmptyModule.CommonEmptyModuleCreator get() {
    // A new creator is built on each get(), around the module the provider returns.
    return newInstance(provider.get());
  }

  public static CommonEmptyModuleFactory getInstance() {
    return CommonEmptyModuleFactory.InstanceHolder.INSTANCE;
  }

  public static CommonEmptyModule createInstance() {
    return new CommonEmptyModule();
  }

  /**
   * Nested holder defers creating the shared factory until the first getInstance() call.
   */
  private static final class InstanceHolder {
    static final CommonEmptyModuleFactory INSTANCE = new CommonEmptyModuleFactory(CommonEmptyModuleFactory::createInstance);
  }
}
