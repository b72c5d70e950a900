package app.checkout.modules;

import di.Factory;

public final class CommonEmptyModuleFactory implements Factory<CommonEmptyModule> {
  @Override
  public CommonEmptyModule get() {
    return createInstance();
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
    static final CommonEmptyModuleFactory INSTANCE = new CommonEmptyModuleFactory();
  }
}
