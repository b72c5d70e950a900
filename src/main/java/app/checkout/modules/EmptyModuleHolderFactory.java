/*
 * Wraps an EmptyModuleScreen from the injected provider in a new EmptyModuleHolder on every get
 * call; newInstance does the same for a screen the caller already has.
 */
package app.checkout.modules;

import app.checkout.modules.EmptyModuleScreen.EmptyModuleHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmptyModuleHolderFactory implements Factory<EmptyModuleHolder> {
  private final Provider<EmptyModuleScreen> provider;

  private EmptyModuleHolderFactory(Provider<EmptyModuleScreen> provider) {
    this.provider = provider;
  }

  @Override
  public EmptyModuleHolder get() {
    return newInstance(provider.get());
  }

  /**
   * Only stores the provider; no screen is requested until get runs.
   */
  public static EmptyModuleHolderFactory create(Provider<EmptyModuleScreen> provider) {
    return new EmptyModuleHolderFactory(provider);
  }

  public static EmptyModuleHolder newInstance(EmptyModuleScreen screen) {
    return new EmptyModuleHolder(screen);
  }
}
