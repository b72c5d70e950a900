package app.checkout.modules;

import br0.e_2;
import br0.j_2;

public final class CommonSubmitButtonFactory implements e_2<CommonSubmitButtonModule.CommonSubmitButtonCreator> {
  private final j_2<CommonSubmitButtonModule> provider;

  private CommonSubmitButtonFactory(j_2<CommonSubmitButtonModule> provider) {
    this.provider = provider;
  }

  public static CommonSubmitButtonFactory create(
      j_2<CommonSubmitButtonModule> provider) {
    return new CommonSubmitButtonFactory(provider);
  }

  public static CommonSubmitButtonModule.CommonSubmitButtonCreator newInstance(
      CommonSubmitButtonModule commonSubmitButtonModule) {
    return new CommonSubmitButtonModule.CommonSubmitButtonCreator(commonSubmitButtonModule);
  }

  @Override
  public CommonSubmitButtonModule.CommonSubmitButtonCreator get() {
    // Each get() resolves the module provider and wraps the result in a new creator. The factory
    // itself holds no module.
    return newInstance(provider.get());
  }
}
