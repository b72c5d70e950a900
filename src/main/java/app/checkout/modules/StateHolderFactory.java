/*
 * Builds an EmptyModuleCreator around an EmptyModule: get asks the stored provider for a module
 * and passes it to newInstance, giving one new creator per call.
 */
package app.checkout.modules;

import app.checkout.modules.EmptyModule.EmptyModuleCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateHolderFactory implements Factory<EmptyModuleCreator> {
  private final Provider<EmptyModule> provider;

  private StateHolderFactory(Provider<EmptyModule> provider) {
    this.provider = provider;
  }

  @Override
  public EmptyModuleCreator get() {
    return newInstance(provider.get());
  }

  public static StateHolderFactory create(Provider<EmptyModule> provider) {
    return new StateHolderFactory(provider);
  }

  /**
   * Callable directly when a module already exists.
   */
  public static EmptyModuleCreator newInstance(EmptyModule module) {
    return new EmptyModuleCreator(module);
  }
}
