/*
 * Builds a BasicModuleCreator around a BasicModule for Dagger: create stores the module provider,
 * and each get call asks it for a module and wraps it through newInstance.
 */
package app.checkout.modules;

import app.checkout.modules.BasicModule.BasicModuleCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BasicModuleCreatorFactory implements Factory<BasicModuleCreator> {
  private final Provider<BasicModule> provider;

  private BasicModuleCreatorFactory(Provider<BasicModule> provider) {
    this.provider = provider;
  }

  @Override
  public BasicModuleCreator get() {
    // The provider is read on every call, so each creator wraps whatever module the provider hands
    // out at that moment.
    return newInstance(provider.get());
  }

  public static BasicModuleCreatorFactory create(Provider<BasicModule> provider) {
    return new BasicModuleCreatorFactory(provider);
  }

  public static BasicModuleCreator newInstance(BasicModule source) {
    return new BasicModuleCreator(source);
  }
}
