/*
 * Builds CommonSubmitButtonCreator objects for dependency injection. create() keeps the module
 * provider, and each get() resolves that provider and wraps the result with newInstance. Callers
 * that already hold a module may call newInstance directly.
 */
package app.checkout.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonSubmitButtonFactory implements Factory<CommonSubmitButtonModule.CommonSubmitButtonCreator> {
  private final Provider<CommonSubmitButtonModule> provider;

  private CommonSubmitButtonFactory(Provider<CommonSubmitButtonModule> provider) {
    this.provider = provider;
  }

  public static CommonSubmitButtonFactory create(
      Provider<CommonSubmitButtonModule> provider) {
    return new CommonSubmitButtonFactory(provider);
  }

  public static CommonSubmitButtonModule.CommonSubmitButtonCreator newInstance(
      CommonSubmitButtonModule commonSubmitButtonModule) {
    return new CommonSubmitButtonModule.CommonSubmitButtonCreator(commonSubmitButtonModule);
  }

  @Override
  public CommonSubmitButtonModule.CommonSubmitButtonCreator get() {
    return newInstance(provider.get());
  }
}
